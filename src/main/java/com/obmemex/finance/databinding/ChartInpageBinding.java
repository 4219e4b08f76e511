/*
 * Binds the chart_inpage layout, whose RelativeLayout root holds a CustomImageView, a name
 * TextView and a ProgressBar. The inflate overloads produce the root and hand it to bind. bind
 * finds the three children by id in that order, throws naming the first one absent, and otherwise
 * returns a binding holding them.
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

public final class ChartInpageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomImageView chartInnerImage;

  @NonNull
  public final TextView chartInnerName;

  @NonNull
  public final ProgressBar progressBar;

  private ChartInpageBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomImageView chartInnerImage, @NonNull TextView chartInnerName,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.chartInnerImage = chartInnerImage;
    this.chartInnerName = chartInnerName;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartInpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartInpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent when one is given, but attaching is left to the addView
    // below.
    View root = inflater.inflate(R.layout.chart_inpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartInpageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; a missing view breaks out so that id can be reported.
    int id;
    // A child whose id exists but whose class differs from the declared field type fails at the
    // assignment with ClassCastException, not at the null check.
    missingId: {
      id = R.id.chart_inner_image;
      CustomImageView chartInnerImage = rootView.findViewById(R.id.chart_inner_image);
      if (chartInnerImage == null) {
        break missingId;
      }

      id = R.id.chart_inner_name;
      TextView chartInnerName = rootView.findViewById(R.id.chart_inner_name);
      if (chartInnerName == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed, so every field of the new binding is
      // non-null.
      return new ChartInpageBinding((RelativeLayout) rootView, chartInnerImage, chartInnerName,
          progressBar);
    }
    // id still holds the last id assigned before the break. If only progress_bar is missing, the
    // message names progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
