/*
 * Holds direct references to the fourteen text views of the stock_detail_table_warrant2014 layout
 * under a LinearLayout root, so callers can fill them without repeated lookups. Both inflate
 * overloads build the view tree and hand it to bind. bind looks up each required id in a fixed
 * order and either builds the holder or throws, naming the first id it could not find. The private
 * constructor is reached only through bind, so every instance has all fields non-null. Fields are
 * final and set once, and the holder keeps no other state and never changes the views.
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
 * Implements ViewBinding, so code that only knows the interface can still reach the inflated tree
 * through getRoot.
 */
public final class StockDetailTableWarrant2014Binding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it and it is never replaced.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is the descendant found under its matching R.id in bind, and bind
   * refuses to build the holder if any is absent, so none is null.
   */
  @NonNull
  public final TextView warrantEffectiveGearingValue;

  @NonNull
  public final TextView warrantEquityPremiumValue;

  @NonNull
  public final TextView warrantExchangeRatioValue;

  @NonNull
  public final TextView warrantExePriceValue;

  @NonNull
  public final TextView warrantExpireDateValue;

  @NonNull
  public final TextView warrantImpliedVolatilityValue;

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

  @NonNull
  public final TextView warrantTypeValue;

  /**
   * Only bind calls this, after every lookup succeeded. All view parameters are TextView, so a
   * swapped argument would compile and silently bind the wrong view; the call in bind must keep
   * the same order as these parameters.
   */
  private StockDetailTableWarrant2014Binding(@NonNull LinearLayout rootView,
      @NonNull TextView warrantEffectiveGearingValue, @NonNull TextView warrantEquityPremiumValue,
      @NonNull TextView warrantExchangeRatioValue, @NonNull TextView warrantExePriceValue,
      @NonNull TextView warrantExpireDateValue, @NonNull TextView warrantImpliedVolatilityValue,
      @NonNull TextView warrantLppAvgBuyPriceTxt, @NonNull TextView warrantLppAvgBuyVolTxt,
      @NonNull TextView warrantLppAvgSellPriceTxt, @NonNull TextView warrantLppAvgSellVolTxt,
      @NonNull TextView warrantOutstandingCopiesValue,
      @NonNull TextView warrantOutstandingPercentValue,
      @NonNull TextView warrantRemainTradedateValue, @NonNull TextView warrantTypeValue) {
    this.rootView = rootView;
    this.warrantEffectiveGearingValue = warrantEffectiveGearingValue;
    this.warrantEquityPremiumValue = warrantEquityPremiumValue;
    this.warrantExchangeRatioValue = warrantExchangeRatioValue;
    this.warrantExePriceValue = warrantExePriceValue;
    this.warrantExpireDateValue = warrantExpireDateValue;
    this.warrantImpliedVolatilityValue = warrantImpliedVolatilityValue;
    this.warrantLppAvgBuyPriceTxt = warrantLppAvgBuyPriceTxt;
    this.warrantLppAvgBuyVolTxt = warrantLppAvgBuyVolTxt;
    this.warrantLppAvgSellPriceTxt = warrantLppAvgSellPriceTxt;
    this.warrantLppAvgSellVolTxt = warrantLppAvgSellVolTxt;
    this.warrantOutstandingCopiesValue = warrantOutstandingCopiesValue;
    this.warrantOutstandingPercentValue = warrantOutstandingPercentValue;
    this.warrantRemainTradedateValue = warrantRemainTradedateValue;
    this.warrantTypeValue = warrantTypeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object bind received, so adding it to a container shows every bound view.
    return rootView;
  }

  @NonNull
  public static StockDetailTableWarrant2014Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no layout params from a container and
    // the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockDetailTableWarrant2014Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater only uses parent to
    // build layout params. With true the inflater would return the parent instead of the layout
    // root, which bind needs; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.stock_detail_table_warrant2014, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a LinearLayout; findViewById searches the
   * root and all its descendants.
   */
  @NonNull
  public static StockDetailTableWarrant2014Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent only the first is reported: with
      // both warrant_exchange_ratio_value and warrant_type_value missing, the block breaks at the
      // exchange ratio check and that name is thrown.
      id = R.id.warrant_effective_gearing_value;
      TextView warrantEffectiveGearingValue = rootView.findViewById(id);
      if (warrantEffectiveGearingValue == null) {
        break missingId;
      }

      id = R.id.warrant_equity_premium_value;
      TextView warrantEquityPremiumValue = rootView.findViewById(id);
      if (warrantEquityPremiumValue == null) {
        break missingId;
      }

      id = R.id.warrant_exchange_ratio_value;
      TextView warrantExchangeRatioValue = rootView.findViewById(id);
      if (warrantExchangeRatioValue == null) {
        break missingId;
      }

      id = R.id.warrant_exe_price_value;
      TextView warrantExePriceValue = rootView.findViewById(id);
      if (warrantExePriceValue == null) {
        break missingId;
      }

      id = R.id.warrant_expire_date_value;
      TextView warrantExpireDateValue = rootView.findViewById(id);
      if (warrantExpireDateValue == null) {
        break missingId;
      }

      id = R.id.warrant_implied_volatility_value;
      TextView warrantImpliedVolatilityValue = rootView.findViewById(id);
      if (warrantImpliedVolatilityValue == null) {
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

      id = R.id.warrant_type_value;
      TextView warrantTypeValue = rootView.findViewById(id);
      if (warrantTypeValue == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views. The root is cast only here, and a
      // root of another type throws ClassCastException, a different failure from the missing-id
      // case.
      return new StockDetailTableWarrant2014Binding((LinearLayout) rootView,
          warrantEffectiveGearingValue, warrantEquityPremiumValue, warrantExchangeRatioValue,
          warrantExePriceValue, warrantExpireDateValue, warrantImpliedVolatilityValue,
          warrantLppAvgBuyPriceTxt, warrantLppAvgBuyVolTxt, warrantLppAvgSellPriceTxt,
          warrantLppAvgSellVolTxt, warrantOutstandingCopiesValue, warrantOutstandingPercentValue,
          warrantRemainTradedateValue, warrantTypeValue);
    }
    // Reached only by a break, so id still holds the failed lookup; getResourceName turns that
    // number into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
