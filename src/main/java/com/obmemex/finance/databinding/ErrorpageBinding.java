/*
 * Binds the errorpage layout, whose RelativeLayout root is also exposed as the errorpage field.
 * bind checks the root for null and casts it twice. Both references therefore point to one object.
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

public final class ErrorpageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout errorpage;

  private ErrorpageBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout errorpage) {
    this.rootView = rootView;
    this.errorpage = errorpage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorpageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.errorpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorpageBinding bind(@NonNull View rootView) {
    // No child is looked up, so this is the only null check bind makes.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // errorpage and the root are the same view, and a root that is not a RelativeLayout fails this
    // cast.
    RelativeLayout rootView2 = (RelativeLayout) rootView;

    return new ErrorpageBinding((RelativeLayout) rootView, rootView2);
  }
}
