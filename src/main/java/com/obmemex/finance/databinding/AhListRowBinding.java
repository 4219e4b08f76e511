/*
 * Holds the six TextViews of one row from the ah_list_row layout, found under a LinearLayout root.
 * Both inflate overloads funnel into bind. bind checks the children in a fixed order and stops at
 * the first absent one, reporting its resource name in a NullPointerException. An instance is
 * built only when all six are found.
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

public final class AhListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ahRowACode;

  @NonNull
  public final TextView ahRowAPrice;

  @NonNull
  public final TextView ahRowHCode;

  @NonNull
  public final TextView ahRowHPrice;

  @NonNull
  public final TextView ahRowPremium;

  @NonNull
  public final TextView ahRowStockName;

  private AhListRowBinding(@NonNull LinearLayout rootView, @NonNull TextView ahRowACode,
      @NonNull TextView ahRowAPrice, @NonNull TextView ahRowHCode, @NonNull TextView ahRowHPrice,
      @NonNull TextView ahRowPremium, @NonNull TextView ahRowStockName) {
    this.rootView = rootView;
    this.ahRowACode = ahRowACode;
    this.ahRowAPrice = ahRowAPrice;
    this.ahRowHCode = ahRowHCode;
    this.ahRowHPrice = ahRowHPrice;
    this.ahRowPremium = ahRowPremium;
    this.ahRowStockName = ahRowStockName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AhListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AhListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching. The caller's attachToParent choice is
    // applied by the addView below, so the root is added at most once.
    View root = inflater.inflate(R.layout.ah_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AhListRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; a missing view breaks out so that id can be reported.
    int id;
    // Lookups run in field order: a_code, a_price, h_code, h_price, premium, stock_name. If both
    // h_code and premium are missing, only h_code is reported, because the first break ends the
    // block.
    missingId: {
      id = R.id.ah_row_a_code;
      TextView ahRowACode = rootView.findViewById(R.id.ah_row_a_code);
      if (ahRowACode == null) {
        break missingId;
      }

      id = R.id.ah_row_a_price;
      TextView ahRowAPrice = rootView.findViewById(R.id.ah_row_a_price);
      if (ahRowAPrice == null) {
        break missingId;
      }

      id = R.id.ah_row_h_code;
      TextView ahRowHCode = rootView.findViewById(R.id.ah_row_h_code);
      if (ahRowHCode == null) {
        break missingId;
      }

      id = R.id.ah_row_h_price;
      TextView ahRowHPrice = rootView.findViewById(R.id.ah_row_h_price);
      if (ahRowHPrice == null) {
        break missingId;
      }

      id = R.id.ah_row_premium;
      TextView ahRowPremium = rootView.findViewById(R.id.ah_row_premium);
      if (ahRowPremium == null) {
        break missingId;
      }

      id = R.id.ah_row_stock_name;
      TextView ahRowStockName = rootView.findViewById(R.id.ah_row_stock_name);
      if (ahRowStockName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and a layout with another root type fails here with
      // ClassCastException.
      return new AhListRowBinding((LinearLayout) rootView, ahRowACode, ahRowAPrice, ahRowHCode,
          ahRowHPrice, ahRowPremium, ahRowStockName);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
