/*
 * Keeps typed references to the description text, image and progress bar of the
 * widget_channel_banner_row layout, whose root must be a RelativeLayout. The inflate methods build
 * the tree from that layout and pass its root to bind, which finds the three children by id and
 * throws if any of them is absent.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvolin.finance.view.CustomImageView;
import com.obmemex.finance.R;

@SuppressWarnings({"NullableProblems", "unused"})
public final class WidgetChannelBannerRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final CustomImageView image;

  @NonNull
  public final ProgressBar progressBar;

  private WidgetChannelBannerRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView description, @NonNull CustomImageView image,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetChannelBannerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetChannelBannerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply only layout params; the root is
    // attached afterwards with addView when asked.
    @NonNull View root = inflater.inflate(R.layout.widget_channel_banner_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetChannelBannerRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      CustomImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, and it is reached
      // only after all three children were found.
      return new WidgetChannelBannerRowBinding((RelativeLayout) rootView, description, image,
          progressBar);
    }
    // getResourceName turns the int id left by the failed lookup into its resource name, so the
    // message says which view was absent. For example, a missing progress bar reports the name of
    // R.id.progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
