/*
 * Wraps the widget_remark4 layout, whose root is a LinearLayout. No child view is bound, so
 * getRoot is the only way in. inflate feeds the new root to bind, which rejects null and casts.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmemex.finance.R;

public final class WidgetRemark4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private WidgetRemark4Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRemark4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRemark4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; the next step attaches, so attachToParent true depends on a
    // non-null parent.
    View root = inflater.inflate(R.layout.widget_remark4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRemark4Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a LinearLayout, even if the view is otherwise
    // valid.
    return new WidgetRemark4Binding((LinearLayout) rootView);
  }
}
