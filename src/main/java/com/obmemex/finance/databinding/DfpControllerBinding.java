/*
 * Binds the dfp_controller layout, whose root is itself a DFPController. bind does no child
 * lookup. It checks the root for null and casts it twice, so the root and the dfpBanner field are
 * the same object. inflate reaches bind the same way as the other bindings.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvolin.finance.view.DFPController;
import com.obmemex.finance.R;

public final class DfpControllerBinding implements ViewBinding {
  @NonNull
  private final DFPController rootView;

  @NonNull
  public final DFPController dfpBanner;

  private DfpControllerBinding(@NonNull DFPController rootView, @NonNull DFPController dfpBanner) {
    this.rootView = rootView;
    this.dfpBanner = dfpBanner;
  }

  @Override
  @NonNull
  public DFPController getRoot() {
    return rootView;
  }

  @NonNull
  public static DfpControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the DFPController root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfpControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dfp_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfpControllerBinding bind(@NonNull View rootView) {
    // This explicit check is the only failure path apart from the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same root view is cast again to fill dfpBanner. A root that is not a DFPController
    // throws ClassCastException here.
    DFPController rootView2 = (DFPController) rootView;

    return new DfpControllerBinding((DFPController) rootView, rootView2);
  }
}
