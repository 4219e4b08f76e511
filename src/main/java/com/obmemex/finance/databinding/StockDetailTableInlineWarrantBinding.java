/*
 * Wraps a LinearLayout-rooted table of seventeen TextViews, holding one reference per cell so
 * callers fill the table through fields rather than id lookups. Control always passes through
 * bind, either from the two inflate methods after inflation or from a caller holding an inflated
 * root. bind checks the ids one by one in a fixed order and throws on the first that is absent, so
 * a binding exists only when all seventeen views were found. Several id names also appear in the
 * cbbc table binding, but each lookup is scoped to this binding's own root, so the two do not
 * interfere.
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
 * Instances come only from bind, since the constructor is private, and every field is therefore
 * set to a non-null view.
 */
public final class StockDetailTableInlineWarrantBinding implements ViewBinding {
  /**
   * This must be the layout's top-level view; bind throws ClassCastException if that view is not a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The title view is required like every value view; a layout without it cannot be bound at all.
   */
  @NonNull
  public final TextView averagePrice;

  @NonNull
  public final TextView expectedReturnRate;

  @NonNull
  public final TextView inlineWarrantTitle;

  @NonNull
  public final TextView inlineWarrantValue;

  @NonNull
  public final TextView intervalWidth;

  @NonNull
  public final TextView lowerLimitPrice;

  @NonNull
  public final TextView potentialLossRate;

  @NonNull
  public final TextView upperLimitPrice;

  @NonNull
  public final TextView warrantExchangeRatioValue;

  @NonNull
  public final TextView warrantExpireDateValue;

  @NonNull
  public final TextView warrantLppAvgBuyPriceTxt;

  @NonNull
  public final TextView warrantLppAvgBuyVolTxt;

  @NonNull
  public final TextView warrantLppAvgSellPriceTxt;

  @NonNull
  public final TextView warrantLppAvgSellVolTxt;

  @NonNull
  public final TextView warrantOutstandingCopiesValue;

  @NonNull
  public final TextView warrantOutstandingPercentValue;

  @NonNull
  public final TextView warrantRemainTradedateValue;

  /**
   * Assigns each reference once; the fields are final, so a binding can never be repointed to a
   * different view tree.
   */
  private StockDetailTableInlineWarrantBinding(@NonNull LinearLayout rootView,
      @NonNull TextView averagePrice, @NonNull TextView expectedReturnRate,
      @NonNull TextView inlineWarrantTitle, @NonNull TextView inlineWarrantValue,
      @NonNull TextView intervalWidth, @NonNull TextView lowerLimitPrice,
      @NonNull TextView potentialLossRate, @NonNull TextView upperLimitPrice,
      @NonNull TextView warrantExchangeRatioValue, @NonNull TextView warrantExpireDateValue,
      @NonNull TextView warrantLppAvgBuyPriceTxt, @NonNull TextView warrantLppAvgBuyVolTxt,
      @NonNull TextView warrantLppAvgSellPriceTxt, @NonNull TextView warrantLppAvgSellVolTxt,
      @NonNull TextView warrantOutstandingCopiesValue,
      @NonNull TextView warrantOutstandingPercentValue,
      @NonNull TextView warrantRemainTradedateValue) {
    this.rootView = rootView;
    this.averagePrice = averagePrice;
    this.expectedReturnRate = expectedReturnRate;
    this.inlineWarrantTitle = inlineWarrantTitle;
    this.inlineWarrantValue = inlineWarrantValue;
    this.intervalWidth = intervalWidth;
    this.lowerLimitPrice = lowerLimitPrice;
    this.potentialLossRate = potentialLossRate;
    this.upperLimitPrice = upperLimitPrice;
    this.warrantExchangeRatioValue = warrantExchangeRatioValue;
    this.warrantExpireDateValue = warrantExpireDateValue;
    this.warrantLppAvgBuyPriceTxt = warrantLppAvgBuyPriceTxt;
    this.warrantLppAvgBuyVolTxt = warrantLppAvgBuyVolTxt;
    this.warrantLppAvgSellPriceTxt = warrantLppAvgSellPriceTxt;
    this.warrantLppAvgSellVolTxt = warrantLppAvgSellVolTxt;
    this.warrantOutstandingCopiesValue = warrantOutstandingCopiesValue;
    this.warrantOutstandingPercentValue = warrantOutstandingPercentValue;
    this.warrantRemainTradedateValue = warrantRemainTradedateValue;
  }

  /**
   * Always returns the root given to bind; this is the view to add to a parent when inflate was
   * called without attaching.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and attach false, leaving placement and
   * layout params to the caller.
   */
  @NonNull
  public static StockDetailTableInlineWarrantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockDetailTableInlineWarrantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets LayoutInflater size the root with the parent's
    // layout params while leaving the add to the explicit step below.
    View root = inflater.inflate(R.layout.stock_detail_table_inline_warrant, parent, false);
    // parent must not be null when this is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen after the optional attach, so a failed bind leaves the root already added to
    // the parent.
    return bind(root);
  }

  /**
   * Resolves all seventeen ids under the root and returns a full binding, or throws
   * NullPointerException naming the first id not found.
   */
  @NonNull
  public static StockDetailTableInlineWarrantBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.average_price;
      // findViewById returns the first match it reaches in the root's tree, and assigning it to
      // TextView throws ClassCastException if that view is of another type.
      TextView averagePrice = rootView.findViewById(id);
      if (averagePrice == null) {
        break missingId;
      }

      id = R.id.expected_return_rate;
      TextView expectedReturnRate = rootView.findViewById(id);
      if (expectedReturnRate == null) {
        break missingId;
      }

      id = R.id.inline_warrant_title;
      TextView inlineWarrantTitle = rootView.findViewById(id);
      if (inlineWarrantTitle == null) {
        break missingId;
      }

      id = R.id.inline_warrant_value;
      TextView inlineWarrantValue = rootView.findViewById(id);
      if (inlineWarrantValue == null) {
        break missingId;
      }

      id = R.id.interval_width;
      TextView intervalWidth = rootView.findViewById(id);
      if (intervalWidth == null) {
        break missingId;
      }

      id = R.id.lower_limit_price;
      TextView lowerLimitPrice = rootView.findViewById(id);
      if (lowerLimitPrice == null) {
        break missingId;
      }

      id = R.id.potential_loss_rate;
      TextView potentialLossRate = rootView.findViewById(id);
      if (potentialLossRate == null) {
        break missingId;
      }

      id = R.id.upper_limit_price;
      TextView upperLimitPrice = rootView.findViewById(id);
      if (upperLimitPrice == null) {
        break missingId;
      }

      // The ids from here on share their names with the cbbc table, but lookups stay within this
      // root, so only this layout's views are matched.
      id = R.id.warrant_exchange_ratio_value;
      TextView warrantExchangeRatioValue = rootView.findViewById(id);
      if (warrantExchangeRatioValue == null) {
        break missingId;
      }

      id = R.id.warrant_expire_date_value;
      TextView warrantExpireDateValue = rootView.findViewById(id);
      if (warrantExpireDateValue == null) {
        break missingId;
      }

      id = R.id.warrant_lpp_avg_buy_price_txt;
      TextView warrantLppAvgBuyPriceTxt = rootView.findViewById(id);
      if (warrantLppAvgBuyPriceTxt == null) {
        break missingId;
      }

      id = R.id.warrant_lpp_avg_buy_vol_txt;
      TextView warrantLppAvgBuyVolTxt = rootView.findViewById(id);
      if (warrantLppAvgBuyVolTxt == null) {
        break missingId;
      }

      id = R.id.warrant_lpp_avg_sell_price_txt;
      TextView warrantLppAvgSellPriceTxt = rootView.findViewById(id);
      if (warrantLppAvgSellPriceTxt == null) {
        break missingId;
      }

      id = R.id.warrant_lpp_avg_sell_vol_txt;
      TextView warrantLppAvgSellVolTxt = rootView.findViewById(id);
      if (warrantLppAvgSellVolTxt == null) {
        break missingId;
      }

      id = R.id.warrant_outstanding_copies_value;
      TextView warrantOutstandingCopiesValue = rootView.findViewById(id);
      if (warrantOutstandingCopiesValue == null) {
        break missingId;
      }

      id = R.id.warrant_outstanding_percent_value;
      TextView warrantOutstandingPercentValue = rootView.findViewById(id);
      if (warrantOutstandingPercentValue == null) {
        break missingId;
      }

      id = R.id.warrant_remain_tradedate_value;
      TextView warrantRemainTradedateValue = rootView.findViewById(id);
      if (warrantRemainTradedateValue == null) {
        break missingId;
      }

      return new StockDetailTableInlineWarrantBinding((LinearLayout) rootView, averagePrice,
          expectedReturnRate, inlineWarrantTitle, inlineWarrantValue, intervalWidth,
          lowerLimitPrice, potentialLossRate, upperLimitPrice, warrantExchangeRatioValue,
          warrantExpireDateValue, warrantLppAvgBuyPriceTxt, warrantLppAvgBuyVolTxt,
          warrantLppAvgSellPriceTxt, warrantLppAvgSellVolTxt, warrantOutstandingCopiesValue,
          warrantOutstandingPercentValue, warrantRemainTradedateValue);
    }
    // id is the one whose lookup came back null. If the upper limit view is absent, the seven
    // lookups before it pass, id is R.id.upper_limit_price, and the message ends with its resource
    // name in the form package:id/upper_limit_price. Reordering the lookups changes which id gets
    // reported when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
