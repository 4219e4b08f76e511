/*
 * Binds the splash layout's image and progress bar to fields. bind fails with the missing id's
 * resource name if either view is absent.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmemex.finance.R;

public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView contentImg;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Reached only after bind has confirmed both views, so neither field is null.
   */
  private ActivitySplashScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView contentImg, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.contentImg = contentImg;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns the layout root itself, which bind then casts
    // to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    int id;
    // contentImg is checked first, so when both views are absent the error names content_img.
    missingId: {
      id = R.id.content_img;
      ImageView contentImg = rootView.findViewById(R.id.content_img);
      if (contentImg == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      return new ActivitySplashScreenBinding((RelativeLayout) rootView, contentImg, progressBar);
    }
    // getResourceName returns package:type/entry, so the message ends in id/progress_bar when only
    // the progress bar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
