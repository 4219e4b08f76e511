/*
 * Binds the widget_focus_news layout, a RelativeLayout root holding a ViewPager and a page
 * indicator, to one object. Inflation feeds the root into bind. bind first treats the root as the
 * container, then looks up the pager and the indicator by id. container and getRoot both return
 * the same RelativeLayout instance.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.obmemex.finance.R;
import com.norderex.CirclePageIndicator;

@SuppressWarnings({"NullableProblems", "unused"})
public final class WidgetFocusNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ViewPager hostNewsHorizontalPager;

  @NonNull
  public final CirclePageIndicator indicator;

  private WidgetFocusNewsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ViewPager hostNewsHorizontalPager,
      @NonNull CirclePageIndicator indicator) {
    this.rootView = rootView;
    this.container = container;
    this.hostNewsHorizontalPager = hostNewsHorizontalPager;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFocusNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFocusNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    @NonNull View root = inflater.inflate(R.layout.widget_focus_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // bind casts the root to RelativeLayout before any lookup, so a root of another type fails with
  // ClassCastException even when both children exist.
  @NonNull
  public static WidgetFocusNewsBinding bind(@NonNull View rootView) {
    // The root view itself is the container.
    RelativeLayout container = (RelativeLayout) rootView;

    int id;
    // id is set before each findViewById, so after a failed lookup it names the view that was not
    // found. The pager is checked before the indicator.
    missingId: {
      id = R.id.hostNewsHorizontalPager;
      ViewPager hostNewsHorizontalPager = rootView.findViewById(id);
      if (hostNewsHorizontalPager == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      // rootView is cast again here and passed alongside container, so the two fields refer to the
      // same object.
      return new WidgetFocusNewsBinding((RelativeLayout) rootView, container, hostNewsHorizontalPager,
          indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
