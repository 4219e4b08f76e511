/*
 * Binds the ah_chart_inpage layout: a LinearLayout root holding a CustomImageView and a TextView
 * for a chart's image and name. inflate builds the tree, optionally adds it to a parent, and hands
 * the root to bind. bind checks the image before the name and throws with the resource name of the
 * first absent one. It otherwise returns an object whose two view fields and root are never null.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvolin.finance.view.CustomImageView;
import com.obmemex.finance.R;

public final class AhChartInpageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CustomImageView, so the lookup in bind assigns the found view to that type without a
   * cast.
   */
  @NonNull
  public final CustomImageView stockChartInnerImage;

  @NonNull
  public final TextView stockChartInnerName;

  private AhChartInpageBinding(@NonNull LinearLayout rootView,
      @NonNull CustomImageView stockChartInnerImage, @NonNull TextView stockChartInnerName) {
    this.rootView = rootView;
    this.stockChartInnerImage = stockChartInnerImage;
    this.stockChartInnerName = stockChartInnerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AhChartInpageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AhChartInpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attachToParent is true, so inflate returns the layout
    // root; the add below then attaches it by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.ah_chart_inpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AhChartInpageBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that failed.
    int id;
    missingId: {
      id = R.id.stock_chart_inner_image;
      CustomImageView stockChartInnerImage = rootView.findViewById(R.id.stock_chart_inner_image);
      if (stockChartInnerImage == null) {
        break missingId;
      }

      // Set only once the image lookup has succeeded, so a failure here means the name view alone
      // is missing.
      id = R.id.stock_chart_inner_name;
      TextView stockChartInnerName = rootView.findViewById(R.id.stock_chart_inner_name);
      if (stockChartInnerName == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root is cast to LinearLayout, so a root of
      // another type throws ClassCastException.
      return new AhChartInpageBinding((LinearLayout) rootView, stockChartInnerImage,
          stockChartInnerName);
    }
    // The message carries the full name, e.g. com.obmemex.finance:id/stock_chart_inner_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
