/*
 * Binds the activity_fx_exchange layout to sixteen typed view fields plus its root. inflate
 * creates the tree from the layout and calls bind. bind looks each view up by id in a fixed order
 * and constructs the binding only when all sixteen are found. The first absent id aborts with a
 * NullPointerException naming it. The fields are final and fixed at construction, so one instance
 * always refers to one inflated tree.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmemex.finance.R;

public final class ActivityFxExchangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Here back_btn is bound as an ImageButton, while ActivityFxChartBinding binds the same id as a
   * LinearLayout. Each binding casts to its own layout's type.
   */
  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final LinearLayout bottomButtonWrap;

  /**
   * Declared as a plain View, so only View methods are available on it without a further cast.
   */
  @NonNull
  public final View buttonGap;

  @NonNull
  public final RelativeLayout calculatorWrap;

  @NonNull
  public final Spinner currency1;

  @NonNull
  public final Spinner currency2;

  @NonNull
  public final View divider;

  /**
   * Bound as an EditText, unlike toCurrencyVal, which is a plain TextView.
   */
  @NonNull
  public final EditText fromCurrencyVal;

  @NonNull
  public final ImageButton goChart;

  @NonNull
  public final ImageButton goExchange;

  /**
   * Looked up under the camel-case id progressBar, unlike most ids in this layout. The id names in
   * bind must match the layout exactly.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView provider;

  @NonNull
  public final TextView providerLabel;

  @NonNull
  public final TextView remarkLabel;

  @NonNull
  public final ImageButton switchCurrency;

  @NonNull
  public final TextView toCurrencyVal;

  /**
   * Only bind calls this, after checking every view for null; the constructor just stores the
   * references.
   */
  private ActivityFxExchangeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backBtn, @NonNull LinearLayout bottomButtonWrap,
      @NonNull View buttonGap, @NonNull RelativeLayout calculatorWrap, @NonNull Spinner currency1,
      @NonNull Spinner currency2, @NonNull View divider, @NonNull EditText fromCurrencyVal,
      @NonNull ImageButton goChart, @NonNull ImageButton goExchange,
      @NonNull ProgressBar progressBar, @NonNull TextView provider,
      @NonNull TextView providerLabel, @NonNull TextView remarkLabel,
      @NonNull ImageButton switchCurrency, @NonNull TextView toCurrencyVal) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bottomButtonWrap = bottomButtonWrap;
    this.buttonGap = buttonGap;
    this.calculatorWrap = calculatorWrap;
    this.currency1 = currency1;
    this.currency2 = currency2;
    this.divider = divider;
    this.fromCurrencyVal = fromCurrencyVal;
    this.goChart = goChart;
    this.goExchange = goExchange;
    this.progressBar = progressBar;
    this.provider = provider;
    this.providerLabel = providerLabel;
    this.remarkLabel = remarkLabel;
    this.switchCurrency = switchCurrency;
    this.toCurrencyVal = toCurrencyVal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFxExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is not attached and its root gets no parent-supplied LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFxExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the returned view is the layout root that bind expects.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_fx_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFxExchangeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break leaves id naming the first missing view. For example, if currency1 is found but
    // currency2 is not, id is R.id.currency2 and the lookups after it never run.
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bottom_button_wrap;
      LinearLayout bottomButtonWrap = rootView.findViewById(id);
      if (bottomButtonWrap == null) {
        break missingId;
      }

      id = R.id.button_gap;
      View buttonGap = rootView.findViewById(id);
      if (buttonGap == null) {
        break missingId;
      }

      id = R.id.calculator_wrap;
      RelativeLayout calculatorWrap = rootView.findViewById(id);
      if (calculatorWrap == null) {
        break missingId;
      }

      id = R.id.currency1;
      Spinner currency1 = rootView.findViewById(id);
      if (currency1 == null) {
        break missingId;
      }

      id = R.id.currency2;
      Spinner currency2 = rootView.findViewById(id);
      if (currency2 == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.from_currency_val;
      EditText fromCurrencyVal = rootView.findViewById(id);
      if (fromCurrencyVal == null) {
        break missingId;
      }

      id = R.id.go_chart;
      ImageButton goChart = rootView.findViewById(id);
      if (goChart == null) {
        break missingId;
      }

      id = R.id.go_exchange;
      ImageButton goExchange = rootView.findViewById(id);
      if (goExchange == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.provider;
      TextView provider = rootView.findViewById(id);
      if (provider == null) {
        break missingId;
      }

      id = R.id.provider_label;
      TextView providerLabel = rootView.findViewById(id);
      if (providerLabel == null) {
        break missingId;
      }

      id = R.id.remark_label;
      TextView remarkLabel = rootView.findViewById(id);
      if (remarkLabel == null) {
        break missingId;
      }

      id = R.id.switch_currency;
      ImageButton switchCurrency = rootView.findViewById(id);
      if (switchCurrency == null) {
        break missingId;
      }

      id = R.id.to_currency_val;
      TextView toCurrencyVal = rootView.findViewById(id);
      if (toCurrencyVal == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityFxExchangeBinding((RelativeLayout) rootView, backBtn, bottomButtonWrap,
          buttonGap, calculatorWrap, currency1, currency2, divider, fromCurrencyVal, goChart,
          goExchange, progressBar, provider, providerLabel, remarkLabel, switchCurrency,
          toCurrencyVal);
    }
    // Converts the stored id to its package:type/entry resource name so the exception message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
