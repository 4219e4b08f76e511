/*
 * Binds the adcontrol_view layout: a LinearLayout root with a FrameLayout adContainer and a
 * TextView adText. bind checks adContainer before adText and throws on the first absent one. The
 * returned object holds both views and the root as final fields that never change after
 * construction.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmemex.finance.R;

public final class AdcontrolViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the reference is held; nothing here adds content to this frame.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView adText;

  private AdcontrolViewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull TextView adText) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adText = adText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdcontrolViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root built without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdcontrolViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind gets the layout root rather than the parent; when
    // attachToParent is true, the add below needs a non-null parent.
    View root = inflater.inflate(R.layout.adcontrol_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdcontrolViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that failed.
    int id;
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = rootView.findViewById(R.id.adContainer);
      if (adContainer == null) {
        break missingId;
      }

      // Reached only after adContainer was found, so a failure with this id means adText alone is
      // missing.
      id = R.id.adText;
      TextView adText = rootView.findViewById(R.id.adText);
      if (adText == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a non-LinearLayout root throws ClassCastException
      // here.
      return new AdcontrolViewBinding((LinearLayout) rootView, adContainer, adText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
