/*
 * Binds the list_row_cbbc layout, a LinearLayout root with eight text views. inflate builds the
 * tree and passes its root to bind. bind searches for the eight by id in the order the fields are
 * declared, stopping at the first one absent. It either returns a holder with every field set or
 * throws an exception carrying that view's resource name.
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
 * Only bind can create an instance through the private constructor. A holder therefore always has
 * all eight text views present.
 */
public final class ListRowCbbcBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView availableTradeDay;

  @NonNull
  public final TextView callPrice;

  @NonNull
  public final TextView expireDate;

  @NonNull
  public final TextView issuer;

  @NonNull
  public final TextView omvPercent;

  @NonNull
  public final TextView premPercent;

  @NonNull
  public final TextView prevEffGearing;

  @NonNull
  public final TextView stockId;

  private ListRowCbbcBinding(@NonNull LinearLayout rootView,
      @NonNull TextView availableTradeDay, @NonNull TextView callPrice,
      @NonNull TextView expireDate, @NonNull TextView issuer, @NonNull TextView omvPercent,
      @NonNull TextView premPercent, @NonNull TextView prevEffGearing,
      @NonNull TextView stockId) {
    this.rootView = rootView;
    this.availableTradeDay = availableTradeDay;
    this.callPrice = callPrice;
    this.expireDate = expireDate;
    this.issuer = issuer;
    this.omvPercent = omvPercent;
    this.premPercent = premPercent;
    this.prevEffGearing = prevEffGearing;
    this.stockId = stockId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller is responsible for placing the root
   * and giving it layout params.
   */
  @NonNull
  public static ListRowCbbcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowCbbcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root at inflation time. Attaching happens in
    // the step below.
    View root = inflater.inflate(R.layout.list_row_cbbc, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowCbbcBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Eight lookups, from available_trade_day to stock_id. Each writes id first, so leaving the
    // block early reports exactly the view that failed, and later views are not searched.
    missingId: {
      id = R.id.available_trade_day;
      TextView availableTradeDay = rootView.findViewById(id);
      if (availableTradeDay == null) {
        break missingId;
      }

      id = R.id.call_price;
      TextView callPrice = rootView.findViewById(id);
      if (callPrice == null) {
        break missingId;
      }

      id = R.id.expire_date;
      TextView expireDate = rootView.findViewById(id);
      if (expireDate == null) {
        break missingId;
      }

      id = R.id.issuer;
      TextView issuer = rootView.findViewById(id);
      if (issuer == null) {
        break missingId;
      }

      id = R.id.omv_percent;
      TextView omvPercent = rootView.findViewById(id);
      if (omvPercent == null) {
        break missingId;
      }

      id = R.id.prem_percent;
      TextView premPercent = rootView.findViewById(id);
      if (premPercent == null) {
        break missingId;
      }

      id = R.id.prev_eff_gearing;
      TextView prevEffGearing = rootView.findViewById(id);
      if (prevEffGearing == null) {
        break missingId;
      }

      id = R.id.stock_id;
      TextView stockId = rootView.findViewById(id);
      if (stockId == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ListRowCbbcBinding((LinearLayout) rootView, availableTradeDay, callPrice,
          expireDate, issuer, omvPercent, premPercent, prevEffGearing, stockId);
    }
    // Example: if available_trade_day, call_price and expire_date are found but issuer is not, id
    // is R.id.issuer, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
