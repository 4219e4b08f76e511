/*
 * Wraps the line_menu layout, whose root is a LinearLayout with no child views looked up. inflate
 * builds the tree and hands it to bind, which only checks the root for null and casts it.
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

public final class LineMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LineMenuBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.line_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineMenuBinding bind(@NonNull View rootView) {
    // No findViewById call touches the argument here, and casting null does not throw. Without
    // this check, a null root would be stored and only fail later in getRoot callers.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a LinearLayout.
    return new LineMenuBinding((LinearLayout) rootView);
  }
}
