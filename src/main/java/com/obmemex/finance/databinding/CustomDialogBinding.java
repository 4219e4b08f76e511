/*
 * Binds the custom_dialog layout, a LinearLayout root with a close Button, a title TextView and a
 * FrameLayout. Either inflate overload inflates the layout and passes its root to bind. bind looks
 * up the three children in that order and throws naming the first one not found. When all three
 * are present, bind returns a binding holding them.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmemex.finance.R;

public final class CustomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button customDialogCloseBtn;

  @NonNull
  public final TextView customDialogTitle;

  @NonNull
  public final FrameLayout customDialogWrapper;

  private CustomDialogBinding(@NonNull LinearLayout rootView, @NonNull Button customDialogCloseBtn,
      @NonNull TextView customDialogTitle, @NonNull FrameLayout customDialogWrapper) {
    this.rootView = rootView;
    this.customDialogCloseBtn = customDialogCloseBtn;
    this.customDialogTitle = customDialogTitle;
    this.customDialogWrapper = customDialogWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attach is false, so the dialog root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The addView below does the attaching, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; a missing view breaks out so that id can be reported.
    int id;
    // The three lookups run in field order: close button, title, wrapper. Each sets id first so
    // the failure message can name it.
    missingId: {
      id = R.id.custom_dialog_close_btn;
      Button customDialogCloseBtn = rootView.findViewById(R.id.custom_dialog_close_btn);
      if (customDialogCloseBtn == null) {
        break missingId;
      }

      id = R.id.custom_dialog_title;
      TextView customDialogTitle = rootView.findViewById(R.id.custom_dialog_title);
      if (customDialogTitle == null) {
        break missingId;
      }

      id = R.id.custom_dialog_wrapper;
      FrameLayout customDialogWrapper = rootView.findViewById(R.id.custom_dialog_wrapper);
      if (customDialogWrapper == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CustomDialogBinding((LinearLayout) rootView, customDialogCloseBtn,
          customDialogTitle, customDialogWrapper);
    }
    // For a layout missing only custom_dialog_wrapper, the first two lookups pass and this message
    // names custom_dialog_wrapper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
