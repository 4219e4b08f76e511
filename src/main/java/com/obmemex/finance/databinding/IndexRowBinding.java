/*
 * Wraps the index_row layout, a RelativeLayout root with eight TextViews and a LinearLayout, and
 * exposes them as final public fields. inflate builds the tree and passes it to bind. bind looks
 * up the nine children by id in a fixed order and builds the binding only when all are present.
 * Because the constructor is private, every instance passes through that check, and a layout
 * missing any required id makes bind throw a NullPointerException naming the first one missing
 * rather than returning a binding with null fields.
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

public final class IndexRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView currentPrice;

  @NonNull
  public final TextView highLowLabel;

  @NonNull
  public final TextView highLowValue;

  @NonNull
  public final TextView prevCloseLabel;

  @NonNull
  public final TextView prevCloseValue;

  @NonNull
  public final TextView priceUpAmount;

  @NonNull
  public final TextView priceUpPercent;

  @NonNull
  public final TextView stockName;

  /**
   * The only field that is a LinearLayout rather than a TextView, so bind looks it up with that
   * type.
   */
  @NonNull
  public final LinearLayout updownBg;

  private IndexRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView currentPrice,
      @NonNull TextView highLowLabel, @NonNull TextView highLowValue,
      @NonNull TextView prevCloseLabel, @NonNull TextView prevCloseValue,
      @NonNull TextView priceUpAmount, @NonNull TextView priceUpPercent,
      @NonNull TextView stockName, @NonNull LinearLayout updownBg) {
    this.rootView = rootView;
    this.currentPrice = currentPrice;
    this.highLowLabel = highLowLabel;
    this.highLowValue = highLowValue;
    this.prevCloseLabel = prevCloseLabel;
    this.prevCloseValue = prevCloseValue;
    this.priceUpAmount = priceUpAmount;
    this.priceUpPercent = priceUpPercent;
    this.stockName = stockName;
    this.updownBg = updownBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndexRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here; the parent only supplies layout params, and
    // attaching by hand below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.index_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first miss, which decides the error; if current_price through
      // prev_close_value are found but price_up_amount is not, the message names price_up_amount
      // and the last three ids are never looked up.
      id = R.id.current_price;
      TextView currentPrice = rootView.findViewById(id);
      if (currentPrice == null) {
        break missingId;
      }

      id = R.id.high_low_label;
      TextView highLowLabel = rootView.findViewById(id);
      if (highLowLabel == null) {
        break missingId;
      }

      id = R.id.high_low_value;
      TextView highLowValue = rootView.findViewById(id);
      if (highLowValue == null) {
        break missingId;
      }

      id = R.id.prev_close_label;
      TextView prevCloseLabel = rootView.findViewById(id);
      if (prevCloseLabel == null) {
        break missingId;
      }

      id = R.id.prev_close_value;
      TextView prevCloseValue = rootView.findViewById(id);
      if (prevCloseValue == null) {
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

      id = R.id.stock_name;
      TextView stockName = rootView.findViewById(id);
      if (stockName == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all nine children were found.
      id = R.id.updown_bg;
      LinearLayout updownBg = rootView.findViewById(id);
      if (updownBg == null) {
        break missingId;
      }

      // Casting the root means a root that is not a RelativeLayout fails with a ClassCastException
      // after all lookups succeed.
      return new IndexRowBinding((RelativeLayout) rootView, currentPrice, highLowLabel,
          highLowValue, prevCloseLabel, prevCloseValue, priceUpAmount, priceUpPercent, stockName,
          updownBg);
    }
    // Reached only by a break, so id holds the id of the first missing child, and its resource
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
