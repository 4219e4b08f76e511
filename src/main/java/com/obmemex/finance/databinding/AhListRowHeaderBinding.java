/*
 * Wraps the root of the ah_list_row_header layout, which binds no children by id. bind therefore
 * only checks the root for null and casts it to LinearLayout.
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

public final class AhListRowHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AhListRowHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AhListRowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AhListRowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ah_list_row_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AhListRowHeaderBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is what turns a null root into a
    // NullPointerException naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AhListRowHeaderBinding((LinearLayout) rootView);
  }
}
