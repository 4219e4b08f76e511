/*
 * Binds the fragment_topic_parent layout: a RelativeLayout root holding a FrameLayout content area
 * and a CustomHeaderNavigation tab menu. Either inflate overload ends in bind, which resolves the
 * two children by id in a fixed order and only then builds the holder. As a result, any instance
 * it returns has all three views set.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvolin.finance.view.CustomHeaderNavigation;
import com.obmemex.finance.R;

public final class FragmentTopicParentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentFragment;

  @NonNull
  public final CustomHeaderNavigation tabmenu;

  private FragmentTopicParentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentFragment, @NonNull CustomHeaderNavigation tabmenu) {
    this.rootView = rootView;
    this.contentFragment = contentFragment;
    this.tabmenu = tabmenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sizes the root through its layout params, and attaching is left to the next
    // step. Because of this, a null parent works when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_topic_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicParentBinding bind(@NonNull View rootView) {
    // On the first missing required view, breaks out with its id and reports its resource name.
    int id;
    missingId: {
      FrameLayout contentFragment = rootView.findViewById(R.id.content_fragment);
      // This check runs before the tabmenu lookup, so when both ids are absent the exception names
      // content_fragment.
      if (contentFragment == null) {
        id = R.id.content_fragment;
        break missingId;
      }
      CustomHeaderNavigation tabmenu = rootView.findViewById(R.id.tabmenu);
      if (tabmenu == null) {
        id = R.id.tabmenu;
        break missingId;
      }
      // When both children are found but the root is not a RelativeLayout, the cast throws
      // ClassCastException instead of the missing-view error.
      return new FragmentTopicParentBinding((RelativeLayout) rootView, contentFragment, tabmenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
