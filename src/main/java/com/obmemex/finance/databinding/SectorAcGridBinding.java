/*
 * Binds the sector_ac_grid layout to typed public fields; its LinearLayout root carries industry
 * and stock text fields plus an inner LinearLayout. The inflate overloads create the tree and
 * defer to bind. bind resolves the six children in a fixed order, then either returns a fully
 * populated binding or throws a NullPointerException naming the first child it could not find.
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

import com.obmemex.finance.R;

public final class SectorAcGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout industryGridView;

  @NonNull
  public final TextView industryName;

  @NonNull
  public final TextView industryStatus;

  @NonNull
  public final TextView stockName;

  @NonNull
  public final TextView stockPercent;

  @NonNull
  public final TextView stockPrice;

  private SectorAcGridBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout industryGridView, @NonNull TextView industryName,
      @NonNull TextView industryStatus, @NonNull TextView stockName,
      @NonNull TextView stockPercent, @NonNull TextView stockPrice) {
    this.rootView = rootView;
    this.industryGridView = industryGridView;
    this.industryName = industryName;
    this.industryStatus = industryStatus;
    this.stockName = stockName;
    this.stockPercent = stockPercent;
    this.stockPrice = stockPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectorAcGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectorAcGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A caller that sets attachToParent must also pass a parent, since a null one makes the
    // addView call below throw.
    View root = inflater.inflate(R.layout.sector_ac_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectorAcGridBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks proceed from industry_grid_view down to stock_price. If stock_name and stock_percent
    // are both missing, id is R.id.stock_name when the block ends, so only that one appears in the
    // message.
    missingId: {
      id = R.id.industry_grid_view;
      LinearLayout industryGridView = rootView.findViewById(id);
      if (industryGridView == null) {
        break missingId;
      }

      id = R.id.industry_name;
      TextView industryName = rootView.findViewById(id);
      if (industryName == null) {
        break missingId;
      }

      id = R.id.industry_status;
      TextView industryStatus = rootView.findViewById(id);
      if (industryStatus == null) {
        break missingId;
      }

      id = R.id.stock_name;
      // Here stock_name is read as a plain TextView, while the stock row bindings read their own
      // stock_name id as AutoScaleTextView; each relies only on the class in its own layout.
      TextView stockName = rootView.findViewById(id);
      if (stockName == null) {
        break missingId;
      }

      id = R.id.stock_percent;
      TextView stockPercent = rootView.findViewById(id);
      if (stockPercent == null) {
        break missingId;
      }

      id = R.id.stock_price;
      TextView stockPrice = rootView.findViewById(id);
      if (stockPrice == null) {
        break missingId;
      }

      return new SectorAcGridBinding((LinearLayout) rootView, industryGridView, industryName,
          industryStatus, stockName, stockPercent, stockPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
