/*
 * Wraps the widget_remark3 layout, which consists of one TextView acting as root. The inflate
 * overloads inflate it and defer to bind; bind checks for null and casts, and finds no child
 * views.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmemex.finance.R;

public final class WidgetRemark3Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private WidgetRemark3Binding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRemark3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRemark3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params; a true attachToParent
    // with no parent fails at addView.
    View root = inflater.inflate(R.layout.widget_remark3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRemark3Binding bind(@NonNull View rootView) {
    // A null root is stopped here, because the cast below would let null through and store it as
    // the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WidgetRemark3Binding((TextView) rootView);
  }
}
