/*
 * Wraps the root of the pixel_ad layout, which must itself be an AdControl, so callers get it
 * typed without a lookup. Both inflate overloads inflate the view unattached, add it to the parent
 * only on request, and then hand it to bind, which only checks for null and casts.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmemex.finance.R;
import com.elmefen.AdControl;

public final class ElmeFenBinding implements ViewBinding {
  @NonNull
  private final AdControl rootView;

  private ElmeFenBinding(@NonNull AdControl rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AdControl getRoot() {
    return rootView;
  }

  @NonNull
  public static ElmeFenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElmeFenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.pixel_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElmeFenBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child views are looked up, and a root of any type other than AdControl fails here with
    // ClassCastException.
    return new ElmeFenBinding((AdControl) rootView);
  }
}
