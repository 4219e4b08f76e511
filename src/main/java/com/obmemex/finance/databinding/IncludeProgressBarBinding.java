/*
 * Wraps the include_progress_bar layout, whose root RelativeLayout is itself the progress bar
 * view, so the binding does no child lookup at all. inflate builds the tree and passes it to bind,
 * which checks only for null and then casts.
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

public final class IncludeProgressBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, so changes made through either field affect the same
   * view.
   */
  @NonNull
  public final RelativeLayout progressBar;

  private IncludeProgressBarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProgressBarBinding bind(@NonNull View rootView) {
    // Rejects null with a NullPointerException whose message is "rootView", since no lookup would
    // catch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields get the one root view; a root of any other class than RelativeLayout fails the
    // cast with a ClassCastException.
    return new IncludeProgressBarBinding((RelativeLayout) rootView, (RelativeLayout) rootView);
  }
}
