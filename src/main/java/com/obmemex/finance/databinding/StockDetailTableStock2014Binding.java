/*
 * Holds references to the fourteen TextViews of a LinearLayout-rooted table, built by bind either
 * directly or through the two inflate methods. bind looks up each id in a fixed order and
 * constructs the binding only after every view is found, so no field is ever null. When an id is
 * absent, it throws NullPointerException naming the first absent id, and no binding is created.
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
 * Only bind can build this, as the constructor is private, which keeps all fourteen fields
 * non-null.
 */
public final class StockDetailTableStock2014Binding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a layout whose top view is another type throws
   * ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currencyVal;

  @NonNull
  public final TextView currentUnitVal;

  @NonNull
  public final TextView dPSVal;

  @NonNull
  public final TextView ePSVal;

  @NonNull
  public final TextView lotSizeVal;

  @NonNull
  public final TextView ma10Val;

  @NonNull
  public final TextView ma50Val;

  @NonNull
  public final TextView monthAmtHighestVal;

  @NonNull
  public final TextView monthAmtLowestVal;

  @NonNull
  public final TextView pBVal;

  @NonNull
  public final TextView pEVal;

  @NonNull
  public final TextView yearAmtHighestVal;

  @NonNull
  public final TextView yearAmtLowestVal;

  @NonNull
  public final TextView yieldVal;

  /**
   * Stores the views as final fields with no checks, relying on bind for the non-null guarantee.
   */
  private StockDetailTableStock2014Binding(@NonNull LinearLayout rootView,
      @NonNull TextView currencyVal, @NonNull TextView currentUnitVal, @NonNull TextView dPSVal,
      @NonNull TextView ePSVal, @NonNull TextView lotSizeVal, @NonNull TextView ma10Val,
      @NonNull TextView ma50Val, @NonNull TextView monthAmtHighestVal,
      @NonNull TextView monthAmtLowestVal, @NonNull TextView pBVal, @NonNull TextView pEVal,
      @NonNull TextView yearAmtHighestVal, @NonNull TextView yearAmtLowestVal,
      @NonNull TextView yieldVal) {
    this.rootView = rootView;
    this.currencyVal = currencyVal;
    this.currentUnitVal = currentUnitVal;
    this.dPSVal = dPSVal;
    this.ePSVal = ePSVal;
    this.lotSizeVal = lotSizeVal;
    this.ma10Val = ma10Val;
    this.ma50Val = ma50Val;
    this.monthAmtHighestVal = monthAmtHighestVal;
    this.monthAmtLowestVal = monthAmtLowestVal;
    this.pBVal = pBVal;
    this.pEVal = pEVal;
    this.yearAmtHighestVal = yearAmtHighestVal;
    this.yearAmtLowestVal = yearAmtLowestVal;
    this.yieldVal = yieldVal;
  }

  /**
   * Returns the root passed to bind; after a non-attaching inflate, this is what the caller adds
   * to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockDetailTableStock2014Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root is created without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockDetailTableStock2014Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach false so its layout params apply while the add stays under
    // the explicit check below.
    View root = inflater.inflate(R.layout.stock_detail_table_stock2014, parent, false);
    // A null parent with attachToParent true fails on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockDetailTableStock2014Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.currencyVal;
      // findViewById searches the whole tree under the root, and a match that is not a TextView
      // throws ClassCastException on this assignment.
      TextView currencyVal = rootView.findViewById(id);
      if (currencyVal == null) {
        break missingId;
      }

      id = R.id.currentUnitVal;
      TextView currentUnitVal = rootView.findViewById(id);
      if (currentUnitVal == null) {
        break missingId;
      }

      id = R.id.dPSVal;
      TextView dPSVal = rootView.findViewById(id);
      if (dPSVal == null) {
        break missingId;
      }

      id = R.id.ePSVal;
      TextView ePSVal = rootView.findViewById(id);
      if (ePSVal == null) {
        break missingId;
      }

      id = R.id.lotSizeVal;
      TextView lotSizeVal = rootView.findViewById(id);
      if (lotSizeVal == null) {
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

      id = R.id.pBVal;
      TextView pBVal = rootView.findViewById(id);
      if (pBVal == null) {
        break missingId;
      }

      id = R.id.pEVal;
      TextView pEVal = rootView.findViewById(id);
      if (pEVal == null) {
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

      id = R.id.yieldVal;
      TextView yieldVal = rootView.findViewById(id);
      if (yieldVal == null) {
        break missingId;
      }

      return new StockDetailTableStock2014Binding((LinearLayout) rootView, currencyVal,
          currentUnitVal, dPSVal, ePSVal, lotSizeVal, ma10Val, ma50Val, monthAmtHighestVal,
          monthAmtLowestVal, pBVal, pEVal, yearAmtHighestVal, yearAmtLowestVal, yieldVal);
    }
    // id is the first id whose lookup failed. For example, if the lot size view is absent, the
    // four lookups before it pass, id is R.id.lotSizeVal, and the message ends with its resource
    // name in the form package:id/lotSizeVal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
