/*
 * Wraps a layout that has no child ids, only its LinearLayout root, so bind does nothing beyond a
 * null check and a cast.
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

public final class FragmentFluctuatingStockPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentFluctuatingStockPagerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFluctuatingStockPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFluctuatingStockPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching only happens through addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_fluctuating_stock_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFluctuatingStockPagerBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation; without this check, casting null succeeds and a binding with
    // a null root would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other type than LinearLayout.
    return new FragmentFluctuatingStockPagerBinding((LinearLayout) rootView);
  }
}
