/*
 * Gives typed access to the fourteen required children of the row_stock_list layout under a
 * LinearLayout root. Either inflate overload creates the tree from that layout and passes its root
 * to bind, and bind can also be called directly on a row view that already exists. bind looks up
 * the children one by one in a fixed order and stops at the first null. Only after all fourteen
 * are found does it run the private constructor, which copies them into the public final fields. A
 * missing child produces a NullPointerException naming its resource, and getRoot returns the root
 * so the caller can place the row.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmemex.finance.R;

import general.layout.AutoScaleTextView;

public final class RowStockListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentPrice;

  @NonNull
  public final ImageView currentStock;

  @NonNull
  public final RelativeLayout otherVal;

  @NonNull
  public final TextView priceHighest;

  @NonNull
  public final TextView priceLowest;

  @NonNull
  public final TextView priceUpAmount;

  @NonNull
  public final TextView priceUpPercent;

  @NonNull
  public final TextView relatedNewsCounter;

  @NonNull
  public final LinearLayout rightView;

  @NonNull
  public final TextView stockCode;

  @NonNull
  public final AutoScaleTextView stockName;

  @NonNull
  public final TextView stockStop;

  @NonNull
  public final TextView turnover;

  @NonNull
  public final RelativeLayout updownBg;

  private RowStockListBinding(@NonNull LinearLayout rootView, @NonNull TextView currentPrice,
      @NonNull ImageView currentStock, @NonNull RelativeLayout otherVal,
      @NonNull TextView priceHighest, @NonNull TextView priceLowest,
      @NonNull TextView priceUpAmount, @NonNull TextView priceUpPercent,
      @NonNull TextView relatedNewsCounter, @NonNull LinearLayout rightView,
      @NonNull TextView stockCode, @NonNull AutoScaleTextView stockName,
      @NonNull TextView stockStop, @NonNull TextView turnover,
      @NonNull RelativeLayout updownBg) {
    this.rootView = rootView;
    this.currentPrice = currentPrice;
    this.currentStock = currentStock;
    this.otherVal = otherVal;
    this.priceHighest = priceHighest;
    this.priceLowest = priceLowest;
    this.priceUpAmount = priceUpAmount;
    this.priceUpPercent = priceUpPercent;
    this.relatedNewsCounter = relatedNewsCounter;
    this.rightView = rightView;
    this.stockCode = stockCode;
    this.stockName = stockName;
    this.stockStop = stockStop;
    this.turnover = turnover;
    this.updownBg = updownBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowStockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowStockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent generate the root's LayoutParams from its
    // layout_ attributes, while the flag below alone decides whether the row is added. The
    // no-parent overload skips those params entirely.
    View root = inflater.inflate(R.layout.row_stock_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowStockListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because the checks run in this order, a layout lacking both price_lowest and turnover
    // reports price_lowest. id holds R.id.price_lowest when the block is left, and the later
    // lookups never run.
    missingId: {
      id = R.id.current_price;
      TextView currentPrice = rootView.findViewById(id);
      if (currentPrice == null) {
        break missingId;
      }

      id = R.id.current_stock;
      ImageView currentStock = rootView.findViewById(id);
      if (currentStock == null) {
        break missingId;
      }

      id = R.id.other_val;
      // RowFluctuatingStockListBinding reads the same other_val id as a TextView, but here it must
      // be a RelativeLayout. A mismatch shows up as a ClassCastException on this line, not as the
      // missing-view exception.
      RelativeLayout otherVal = rootView.findViewById(id);
      if (otherVal == null) {
        break missingId;
      }

      id = R.id.price_highest;
      TextView priceHighest = rootView.findViewById(id);
      if (priceHighest == null) {
        break missingId;
      }

      id = R.id.price_lowest;
      TextView priceLowest = rootView.findViewById(id);
      if (priceLowest == null) {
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

      id = R.id.related_news_counter;
      TextView relatedNewsCounter = rootView.findViewById(id);
      if (relatedNewsCounter == null) {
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
      AutoScaleTextView stockName = rootView.findViewById(id);
      if (stockName == null) {
        break missingId;
      }

      id = R.id.stock_stop;
      TextView stockStop = rootView.findViewById(id);
      if (stockStop == null) {
        break missingId;
      }

      id = R.id.turnover;
      TextView turnover = rootView.findViewById(id);
      if (turnover == null) {
        break missingId;
      }

      id = R.id.updown_bg;
      RelativeLayout updownBg = rootView.findViewById(id);
      if (updownBg == null) {
        break missingId;
      }

      return new RowStockListBinding((LinearLayout) rootView, currentPrice, currentStock, otherVal,
          priceHighest, priceLowest, priceUpAmount, priceUpPercent, relatedNewsCounter, rightView,
          stockCode, stockName, stockStop, turnover, updownBg);
    }
    // getResourceName maps the int id back to its package:type/entry name, so the message ends in
    // something like id/price_lowest rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
