/*
 * Wraps the list_footer_loading layout, whose root is a RelativeLayout. No children are bound.
 * inflate passes the new tree to bind, which rejects a null root and casts the rest.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmemex.finance.R;

public final class ListFooterLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ListFooterLoadingBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFooterLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFooterLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent. The flag below then decides whether it is added.
    View root = inflater.inflate(R.layout.list_footer_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFooterLoadingBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this explicit check turns a null argument into an
    // immediate NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class than RelativeLayout makes this cast throw ClassCastException.
    return new ListFooterLoadingBinding((RelativeLayout) rootView);
  }
}
