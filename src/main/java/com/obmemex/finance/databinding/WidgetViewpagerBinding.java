/*
 * Wraps the widget_viewpager layout: a FrameLayout root that holds a ViewPager. The root is
 * exposed twice, as getRoot and as myViewpagerContainer. Both inflate overloads end in bind, which
 * also accepts a root inflated elsewhere. bind looks up only the pager by id and throws if it is
 * absent.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.obmemex.finance.R;

public final class WidgetViewpagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager myViewpager;

  @NonNull
  public final FrameLayout myViewpagerContainer;

  private WidgetViewpagerBinding(@NonNull FrameLayout rootView, @NonNull ViewPager myViewpager,
      @NonNull FrameLayout myViewpagerContainer) {
    this.rootView = rootView;
    this.myViewpager = myViewpager;
    this.myViewpagerContainer = myViewpagerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment is left to the explicit addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetViewpagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.my_viewpager;
      // This is the only id lookup, so a missing pager is the only case that reaches the exception
      // below.
      ViewPager myViewpager = rootView.findViewById(id);
      if (myViewpager == null) {
        break missingId;
      }

      // The container is the root itself, so both fields refer to one FrameLayout and it needs no
      // id lookup.
      FrameLayout myViewpagerContainer = (FrameLayout) rootView;

      return new WidgetViewpagerBinding((FrameLayout) rootView, myViewpager, myViewpagerContainer);
    }
    // id can only hold my_viewpager here, so the message always names the pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
