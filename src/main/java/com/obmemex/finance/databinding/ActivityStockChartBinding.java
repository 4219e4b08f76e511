/*
 * Binds the stock-chart layout to seventeen child views: a back control, price and name text
 * views, a chart view, and eight radio buttons in two sets. The inflate overloads and bind share
 * one path: inflate the layout, then look up each child by id in a fixed order. If a child is
 * missing, bind throws naming the first absent id; otherwise every reference is passed
 * positionally into the private constructor. Unlike the other screens here, no child is wrapped in
 * a nested binding.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvolin.finance.view.CustomWebView;
import com.obmemex.finance.R;

public final class ActivityStockChartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as LinearLayout, so click handling attaches to a layout rather than to a button widget.
   */
  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final LinearLayout bottomControlWrap;

  @NonNull
  public final TextView currentPrice;

  @NonNull
  public final TextView priceChange;

  @NonNull
  public final TextView pricePercent;

  /**
   * One of five range radio buttons; each is looked up separately, and the binding holds no group
   * containing them.
   */
  @NonNull
  public final RadioButton rangeLive;

  @NonNull
  public final RadioButton rangeOneMonth;

  @NonNull
  public final RadioButton rangeSixMonth;

  @NonNull
  public final RadioButton rangeThreeMonth;

  @NonNull
  public final RadioButton rangeYear;

  @NonNull
  public final CustomWebView stockBigChart;

  @NonNull
  public final TextView stockCode;

  /**
   * A second RelativeLayout besides the root, found by its own id rather than being the root
   * itself.
   */
  @NonNull
  public final RelativeLayout stockDetailWrap;

  @NonNull
  public final TextView stockName;

  /**
   * One of three separately bound radio buttons whose ids end in 1 to 3.
   */
  @NonNull
  public final RadioButton type1;

  @NonNull
  public final RadioButton type2;

  @NonNull
  public final RadioButton type3;

  /**
   * Eighteen positional parameters with many shared types: five RadioButtons for ranges, three
   * more for types, and several TextViews. An argument order at the call in bind that differs from
   * this list would compile yet wire, for example, rangeOneMonth to the six-month button.
   */
  private ActivityStockChartBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout backBtn, @NonNull LinearLayout bottomControlWrap,
      @NonNull TextView currentPrice, @NonNull TextView priceChange, @NonNull TextView pricePercent,
      @NonNull RadioButton rangeLive, @NonNull RadioButton rangeOneMonth,
      @NonNull RadioButton rangeSixMonth, @NonNull RadioButton rangeThreeMonth,
      @NonNull RadioButton rangeYear, @NonNull CustomWebView stockBigChart,
      @NonNull TextView stockCode, @NonNull RelativeLayout stockDetailWrap,
      @NonNull TextView stockName, @NonNull RadioButton type1, @NonNull RadioButton type2,
      @NonNull RadioButton type3) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bottomControlWrap = bottomControlWrap;
    this.currentPrice = currentPrice;
    this.priceChange = priceChange;
    this.pricePercent = pricePercent;
    this.rangeLive = rangeLive;
    this.rangeOneMonth = rangeOneMonth;
    this.rangeSixMonth = rangeSixMonth;
    this.rangeThreeMonth = rangeThreeMonth;
    this.rangeYear = rangeYear;
    this.stockBigChart = stockBigChart;
    this.stockCode = stockCode;
    this.stockDetailWrap = stockDetailWrap;
    this.stockName = stockName;
    this.type1 = type1;
    this.type2 = type2;
    this.type3 = type3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back and bind can cast it; a true
    // attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_stock_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockChartBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so a break always leaves id on the view that was not found.
    missingId: {
      id = R.id.back_btn;
      // The generic findViewById casts on assignment, so a view with this id of another class
      // throws ClassCastException here rather than breaking out.
      LinearLayout backBtn = rootView.findViewById(R.id.back_btn);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bottom_control_wrap;
      LinearLayout bottomControlWrap = rootView.findViewById(R.id.bottom_control_wrap);
      if (bottomControlWrap == null) {
        break missingId;
      }

      id = R.id.current_price;
      TextView currentPrice = rootView.findViewById(R.id.current_price);
      if (currentPrice == null) {
        break missingId;
      }

      id = R.id.price_change;
      TextView priceChange = rootView.findViewById(R.id.price_change);
      if (priceChange == null) {
        break missingId;
      }

      id = R.id.price_percent;
      TextView pricePercent = rootView.findViewById(R.id.price_percent);
      if (pricePercent == null) {
        break missingId;
      }

      // The five range buttons are checked in the order live, one month, six months, three months,
      // year, which is the order a missing-view error follows.
      id = R.id.range_live;
      RadioButton rangeLive = rootView.findViewById(R.id.range_live);
      if (rangeLive == null) {
        break missingId;
      }

      id = R.id.range_one_month;
      RadioButton rangeOneMonth = rootView.findViewById(R.id.range_one_month);
      if (rangeOneMonth == null) {
        break missingId;
      }

      id = R.id.range_six_month;
      RadioButton rangeSixMonth = rootView.findViewById(R.id.range_six_month);
      if (rangeSixMonth == null) {
        break missingId;
      }

      id = R.id.range_three_month;
      RadioButton rangeThreeMonth = rootView.findViewById(R.id.range_three_month);
      if (rangeThreeMonth == null) {
        break missingId;
      }

      id = R.id.range_year;
      RadioButton rangeYear = rootView.findViewById(R.id.range_year);
      if (rangeYear == null) {
        break missingId;
      }

      id = R.id.stock_big_chart;
      // The chart view is checked after all the range buttons, so an absent range button is
      // reported even if the chart is also missing.
      CustomWebView stockBigChart = rootView.findViewById(R.id.stock_big_chart);
      if (stockBigChart == null) {
        break missingId;
      }

      id = R.id.stock_code;
      TextView stockCode = rootView.findViewById(R.id.stock_code);
      if (stockCode == null) {
        break missingId;
      }

      id = R.id.stock_detail_wrap;
      RelativeLayout stockDetailWrap = rootView.findViewById(R.id.stock_detail_wrap);
      if (stockDetailWrap == null) {
        break missingId;
      }

      id = R.id.stock_name;
      TextView stockName = rootView.findViewById(R.id.stock_name);
      if (stockName == null) {
        break missingId;
      }

      // The three type buttons come last; reaching this check means all fourteen earlier views
      // were found.
      id = R.id.type_1;
      RadioButton type1 = rootView.findViewById(R.id.type_1);
      if (type1 == null) {
        break missingId;
      }

      id = R.id.type_2;
      RadioButton type2 = rootView.findViewById(R.id.type_2);
      if (type2 == null) {
        break missingId;
      }

      id = R.id.type_3;
      RadioButton type3 = rootView.findViewById(R.id.type_3);
      if (type3 == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout root, or ClassCastException is thrown here.
      return new ActivityStockChartBinding((RelativeLayout) rootView, backBtn, bottomControlWrap,
          currentPrice, priceChange, pricePercent, rangeLive, rangeOneMonth, rangeSixMonth,
          rangeThreeMonth, rangeYear, stockBigChart, stockCode, stockDetailWrap, stockName, type1,
          type2, type3);
    }
    // getResourceName gives the package:type/entry form, so a missing type_2 leads to a message
    // ending in id/type_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
