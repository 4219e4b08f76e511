/*
 * Binds the row_fluctuating_stock_list layout, a LinearLayout root with nine required children, to
 * typed fields so a list row can be filled without its own lookups. Inflation goes through one
 * inflate overload, which may attach the root to a parent and then calls bind. bind checks each
 * child in a fixed order and builds the binding only once none is missing. A failure names the
 * first absent id in a NullPointerException; a child of the wrong class fails instead with a
 * ClassCastException at its assignment.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmemex.finance.R;

import general.layout.AutoScaleTextView;

public final class RowFluctuatingStockListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentPrice;

  @NonNull
  public final TextView otherVal;

  @NonNull
  public final TextView priceUpAmount;

  @NonNull
  public final TextView priceUpPercent;

  @NonNull
  public final LinearLayout rightView;

  @NonNull
  public final TextView stockCode;

  @NonNull
  public final AutoScaleTextView stockName;

  @NonNull
  public final TextView stockStop;

  @NonNull
  public final RelativeLayout updownBg;

  private RowFluctuatingStockListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentPrice, @NonNull TextView otherVal,
      @NonNull TextView priceUpAmount, @NonNull TextView priceUpPercent,
      @NonNull LinearLayout rightView, @NonNull TextView stockCode,
      @NonNull AutoScaleTextView stockName, @NonNull TextView stockStop,
      @NonNull RelativeLayout updownBg) {
    this.rootView = rootView;
    this.currentPrice = currentPrice;
    this.otherVal = otherVal;
    this.priceUpAmount = priceUpAmount;
    this.priceUpPercent = priceUpPercent;
    this.rightView = rightView;
    this.stockCode = stockCode;
    this.stockName = stockName;
    this.stockStop = stockStop;
    this.updownBg = updownBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFluctuatingStockListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have nothing to build LayoutParams from,
    // so the row is sized by whatever container later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFluctuatingStockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_fluctuating_stock_list, parent, false);
    // A true attachToParent with a null parent makes this addView call throw a
    // NullPointerException, so callers passing true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFluctuatingStockListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.current_price;
      TextView currentPrice = rootView.findViewById(id);
      if (currentPrice == null) {
        break missingId;
      }

      id = R.id.other_val;
      TextView otherVal = rootView.findViewById(id);
      if (otherVal == null) {
        break missingId;
      }

      id = R.id.price_up_amount;
      TextView priceUpAmount = rootView.findViewById(id);
      if (priceUpAmount == null) {
        break missingId;
      }

      id = R.id.price_up_percent;
      TextView priceUpPercent = rootView.findViewById(id);
      if (priceUpPercent == null) {
        break missingId;
      }

      id = R.id.right_view;
      LinearLayout rightView = rootView.findViewById(id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.stock_code;
      TextView stockCode = rootView.findViewById(id);
      if (stockCode == null) {
        break missingId;
      }

      id = R.id.stock_name;
      // findViewById takes its return type from this variable, so the view at stock_name must be
      // an AutoScaleTextView; a plain TextView there throws a ClassCastException on this line
      // instead of reaching the null check.
      AutoScaleTextView stockName = rootView.findViewById(id);
      if (stockName == null) {
        break missingId;
      }

      id = R.id.stock_stop;
      TextView stockStop = rootView.findViewById(id);
      if (stockStop == null) {
        break missingId;
      }

      id = R.id.updown_bg;
      RelativeLayout updownBg = rootView.findViewById(id);
      if (updownBg == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so calling bind on a view of another class fails here
      // even when all nine children exist.
      return new RowFluctuatingStockListBinding((LinearLayout) rootView, currentPrice, otherVal,
          priceUpAmount, priceUpPercent, rightView, stockCode, stockName, stockStop, updownBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
