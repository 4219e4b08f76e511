/*
 * Binds the ten TextViews of a LinearLayout-rooted table to final fields, so callers set cell text
 * through the binding. Both inflate methods inflate the layout and then call bind, which checks
 * each id in order and returns an instance only when all ten are present. Otherwise it throws
 * NullPointerException naming the first missing id. Several id names match those in the stock2014
 * table binding, but each lookup runs only under this binding's own root.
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

/**
 * The private constructor leaves bind as the only source of instances, so every field is a found,
 * non-null view.
 */
public final class StockDetailTableTypeABinding implements ViewBinding {
  /**
   * This has to be the layout's top view, since bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currencyVal;

  @NonNull
  public final TextView currentUnitVal;

  @NonNull
  public final TextView ma10Val;

  @NonNull
  public final TextView ma50Val;

  @NonNull
  public final TextView monthAmtHighestVal;

  @NonNull
  public final TextView monthAmtLowestVal;

  @NonNull
  public final TextView stockAMaxPrice;

  @NonNull
  public final TextView stockAMinPrice;

  @NonNull
  public final TextView yearAmtHighestVal;

  @NonNull
  public final TextView yearAmtLowestVal;

  /**
   * Plain assignment of the looked-up views; it relies on bind having rejected any null.
   */
  private StockDetailTableTypeABinding(@NonNull LinearLayout rootView,
      @NonNull TextView currencyVal, @NonNull TextView currentUnitVal, @NonNull TextView ma10Val,
      @NonNull TextView ma50Val, @NonNull TextView monthAmtHighestVal,
      @NonNull TextView monthAmtLowestVal, @NonNull TextView stockAMaxPrice,
      @NonNull TextView stockAMinPrice, @NonNull TextView yearAmtHighestVal,
      @NonNull TextView yearAmtLowestVal) {
    this.rootView = rootView;
    this.currencyVal = currencyVal;
    this.currentUnitVal = currentUnitVal;
    this.ma10Val = ma10Val;
    this.ma50Val = ma50Val;
    this.monthAmtHighestVal = monthAmtHighestVal;
    this.monthAmtLowestVal = monthAmtLowestVal;
    this.stockAMaxPrice = stockAMaxPrice;
    this.stockAMinPrice = stockAMinPrice;
    this.yearAmtHighestVal = yearAmtHighestVal;
    this.yearAmtLowestVal = yearAmtLowestVal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockDetailTableTypeABinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attach false, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockDetailTableTypeABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root the parent's layout params without
    // adding it yet.
    View root = inflater.inflate(R.layout.stock_detail_table_type_a, parent, false);
    // parent must be non-null here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockDetailTableTypeABinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.currencyVal;
      // A view with this id that is not a TextView throws ClassCastException when assigned here.
      TextView currencyVal = rootView.findViewById(id);
      if (currencyVal == null) {
        break missingId;
      }

      id = R.id.currentUnitVal;
      TextView currentUnitVal = rootView.findViewById(id);
      if (currentUnitVal == null) {
        break missingId;
      }

      id = R.id.ma10Val;
      TextView ma10Val = rootView.findViewById(id);
      if (ma10Val == null) {
        break missingId;
      }

      id = R.id.ma50Val;
      TextView ma50Val = rootView.findViewById(id);
      if (ma50Val == null) {
        break missingId;
      }

      id = R.id.monthAmtHighestVal;
      TextView monthAmtHighestVal = rootView.findViewById(id);
      if (monthAmtHighestVal == null) {
        break missingId;
      }

      id = R.id.monthAmtLowestVal;
      TextView monthAmtLowestVal = rootView.findViewById(id);
      if (monthAmtLowestVal == null) {
        break missingId;
      }

      id = R.id.stockAMaxPrice;
      TextView stockAMaxPrice = rootView.findViewById(id);
      if (stockAMaxPrice == null) {
        break missingId;
      }

      id = R.id.stockAMinPrice;
      TextView stockAMinPrice = rootView.findViewById(id);
      if (stockAMinPrice == null) {
        break missingId;
      }

      id = R.id.yearAmtHighestVal;
      TextView yearAmtHighestVal = rootView.findViewById(id);
      if (yearAmtHighestVal == null) {
        break missingId;
      }

      id = R.id.yearAmtLowestVal;
      TextView yearAmtLowestVal = rootView.findViewById(id);
      if (yearAmtLowestVal == null) {
        break missingId;
      }

      return new StockDetailTableTypeABinding((LinearLayout) rootView, currencyVal, currentUnitVal,
          ma10Val, ma50Val, monthAmtHighestVal, monthAmtLowestVal, stockAMaxPrice, stockAMinPrice,
          yearAmtHighestVal, yearAmtLowestVal);
    }
    // id holds the id that was not found. For example, if the max price view is absent, the six
    // lookups before it pass, id is R.id.stockAMaxPrice, and the message ends with its resource
    // name in the form package:id/stockAMaxPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
