/*
 * Gives typed access to the fourteen TextViews of one LinearLayout-rooted table, so callers can
 * set each cell's text without looking views up again. Both inflate methods end in bind, and
 * callers with an already inflated root can call bind directly. bind resolves every id in a fixed
 * order and builds an instance only when all fourteen are found, so every public field is non-null
 * for the object's life. The binding keeps no state beyond these references and is valid only for
 * the view tree it was built from.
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
 * The constructor is private, so bind is the only way to get an instance, and that is what upholds
 * the non-null rule on every field.
 */
public final class StockDetailTableCbbc2014Binding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout, so a layout whose top element is another type
   * fails with ClassCastException there, not here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field points into the root's view tree, so setting text on it changes the shown
   * table directly.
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
  public final TextView warrantRecoverPriceValue;

  @NonNull
  public final TextView warrantRemainTradedateValue;

  @NonNull
  public final TextView warrantTypeValue;

  /**
   * Only stores the references and checks nothing itself, relying on bind having already rejected
   * any null.
   */
  private StockDetailTableCbbc2014Binding(@NonNull LinearLayout rootView,
      @NonNull TextView warrantEffectiveGearingValue, @NonNull TextView warrantEquityPremiumValue,
      @NonNull TextView warrantExchangeRatioValue, @NonNull TextView warrantExePriceValue,
      @NonNull TextView warrantExpireDateValue, @NonNull TextView warrantLppAvgBuyPriceTxt,
      @NonNull TextView warrantLppAvgBuyVolTxt, @NonNull TextView warrantLppAvgSellPriceTxt,
      @NonNull TextView warrantLppAvgSellVolTxt, @NonNull TextView warrantOutstandingCopiesValue,
      @NonNull TextView warrantOutstandingPercentValue, @NonNull TextView warrantRecoverPriceValue,
      @NonNull TextView warrantRemainTradedateValue, @NonNull TextView warrantTypeValue) {
    this.rootView = rootView;
    this.warrantEffectiveGearingValue = warrantEffectiveGearingValue;
    this.warrantEquityPremiumValue = warrantEquityPremiumValue;
    this.warrantExchangeRatioValue = warrantExchangeRatioValue;
    this.warrantExePriceValue = warrantExePriceValue;
    this.warrantExpireDateValue = warrantExpireDateValue;
    this.warrantLppAvgBuyPriceTxt = warrantLppAvgBuyPriceTxt;
    this.warrantLppAvgBuyVolTxt = warrantLppAvgBuyVolTxt;
    this.warrantLppAvgSellPriceTxt = warrantLppAvgSellPriceTxt;
    this.warrantLppAvgSellVolTxt = warrantLppAvgSellVolTxt;
    this.warrantOutstandingCopiesValue = warrantOutstandingCopiesValue;
    this.warrantOutstandingPercentValue = warrantOutstandingPercentValue;
    this.warrantRecoverPriceValue = warrantRecoverPriceValue;
    this.warrantRemainTradedateValue = warrantRemainTradedateValue;
    this.warrantTypeValue = warrantTypeValue;
  }

  /**
   * Returns the same root on every call; after a non-attaching inflate, the caller must add this
   * view to a parent before it can be shown.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a parent.
   */
  @NonNull
  public static StockDetailTableCbbc2014Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockDetailTableCbbc2014Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so LayoutInflater can build layout params from
    // it without adding the view; attaching, if asked for, is done in the next step.
    View root = inflater.inflate(R.layout.stock_detail_table_cbbc2014, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static StockDetailTableCbbc2014Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.warrant_effective_gearing_value;
      // findViewById searches the root and all of its descendants; the result is assigned to
      // TextView, so a view with this id that is not a TextView throws ClassCastException.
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

      id = R.id.warrant_recover_price_value;
      TextView warrantRecoverPriceValue = rootView.findViewById(id);
      if (warrantRecoverPriceValue == null) {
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

      return new StockDetailTableCbbc2014Binding((LinearLayout) rootView,
          warrantEffectiveGearingValue, warrantEquityPremiumValue, warrantExchangeRatioValue,
          warrantExePriceValue, warrantExpireDateValue, warrantLppAvgBuyPriceTxt,
          warrantLppAvgBuyVolTxt, warrantLppAvgSellPriceTxt, warrantLppAvgSellVolTxt,
          warrantOutstandingCopiesValue, warrantOutstandingPercentValue, warrantRecoverPriceValue,
          warrantRemainTradedateValue, warrantTypeValue);
    }
    // id still holds the id whose lookup failed. For example, if the exe price view is absent, the
    // first three lookups pass, id is R.id.warrant_exe_price_value, and the message ends with its
    // resource name in the form package:id/warrant_exe_price_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
