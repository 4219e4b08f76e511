/*
 * Gives typed access to the twenty-four child views of the fragment_hsi layout, whose root must be
 * a RelativeLayout. The inflate overloads inflate the layout, optionally add its root to a parent,
 * and pass that root to bind. bind checks one ID after another and either builds the binding or
 * throws for the first ID not found. The binding only holds references: it sets no listeners,
 * adapters or content, and it does not connect views such as the pager and its indicator.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralvolin.finance.view.CustomWebView;
import com.ralvolin.finance.view.PullToRefreshStickyScrollView;
import com.obmemex.finance.R;
import com.norderex.CirclePageIndicator;

public final class FragmentHsiBinding implements ViewBinding {
  /**
   * bind casts its argument to RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnTitleCall;

  @NonNull
  public final Button btnTitlePut;

  @NonNull
  public final LinearLayout bullBearHolder;

  /**
   * Three fields share the CustomWebView type. Each comes from its own ID, so the three are never
   * aliases of one another unless the layout reuses an ID.
   */
  @NonNull
  public final CustomWebView cbbcOutstandingWebview;

  @NonNull
  public final TextView indexRangeLabel1;

  @NonNull
  public final Spinner indexRangeSpinner;

  @NonNull
  public final TextView lblClockCurrentTime;

  @NonNull
  public final CustomWebView marketIndexRoadmapWebview;

  @NonNull
  public final CustomWebView moneyflowWebview;

  /**
   * A library view type; if the layout put a view of another class under pull_refresh_view, the
   * assignment in bind would throw ClassCastException.
   */
  @NonNull
  public final PullToRefreshStickyScrollView pullRefreshView;

  @NonNull
  public final TextView remark;

  /**
   * Holds only the indicator reference. Nothing here connects it to stockBasicChartPager; that
   * link has to be made by the code that uses this binding.
   */
  @NonNull
  public final CirclePageIndicator stockBasicChartIndicator;

  @NonNull
  public final ViewPager stockBasicChartPager;

  @NonNull
  public final LinearLayout tabmenu;

  @NonNull
  public final TextView txtHsiFundFlow;

  @NonNull
  public final TextView txtHsiFundFlowLabel;

  @NonNull
  public final TextView txtHsiPercentChange;

  @NonNull
  public final TextView txtHsiPriceChange;

  @NonNull
  public final TextView txtHsiPriceClose;

  @NonNull
  public final TextView txtHsiPriceHigh;

  @NonNull
  public final TextView txtHsiPriceLow;

  @NonNull
  public final TextView txtHsiPriceN;

  @NonNull
  public final TextView txtHsiPriceOpen;

  @NonNull
  public final TextView txtHsiVolume;

  /**
   * Twenty-five parameters, most of them TextView. Because they share a type, the argument order
   * in bind is the only thing tying each view to the right field.
   */
  private FragmentHsiBinding(@NonNull RelativeLayout rootView, @NonNull Button btnTitleCall,
      @NonNull Button btnTitlePut, @NonNull LinearLayout bullBearHolder,
      @NonNull CustomWebView cbbcOutstandingWebview, @NonNull TextView indexRangeLabel1,
      @NonNull Spinner indexRangeSpinner, @NonNull TextView lblClockCurrentTime,
      @NonNull CustomWebView marketIndexRoadmapWebview, @NonNull CustomWebView moneyflowWebview,
      @NonNull PullToRefreshStickyScrollView pullRefreshView, @NonNull TextView remark,
      @NonNull CirclePageIndicator stockBasicChartIndicator,
      @NonNull ViewPager stockBasicChartPager, @NonNull LinearLayout tabmenu,
      @NonNull TextView txtHsiFundFlow, @NonNull TextView txtHsiFundFlowLabel,
      @NonNull TextView txtHsiPercentChange, @NonNull TextView txtHsiPriceChange,
      @NonNull TextView txtHsiPriceClose, @NonNull TextView txtHsiPriceHigh,
      @NonNull TextView txtHsiPriceLow, @NonNull TextView txtHsiPriceN,
      @NonNull TextView txtHsiPriceOpen, @NonNull TextView txtHsiVolume) {
    this.rootView = rootView;
    this.btnTitleCall = btnTitleCall;
    this.btnTitlePut = btnTitlePut;
    this.bullBearHolder = bullBearHolder;
    this.cbbcOutstandingWebview = cbbcOutstandingWebview;
    this.indexRangeLabel1 = indexRangeLabel1;
    this.indexRangeSpinner = indexRangeSpinner;
    this.lblClockCurrentTime = lblClockCurrentTime;
    this.marketIndexRoadmapWebview = marketIndexRoadmapWebview;
    this.moneyflowWebview = moneyflowWebview;
    this.pullRefreshView = pullRefreshView;
    this.remark = remark;
    this.stockBasicChartIndicator = stockBasicChartIndicator;
    this.stockBasicChartPager = stockBasicChartPager;
    this.tabmenu = tabmenu;
    this.txtHsiFundFlow = txtHsiFundFlow;
    this.txtHsiFundFlowLabel = txtHsiFundFlowLabel;
    this.txtHsiPercentChange = txtHsiPercentChange;
    this.txtHsiPriceChange = txtHsiPriceChange;
    this.txtHsiPriceClose = txtHsiPriceClose;
    this.txtHsiPriceHigh = txtHsiPriceHigh;
    this.txtHsiPriceLow = txtHsiPriceLow;
    this.txtHsiPriceN = txtHsiPriceN;
    this.txtHsiPriceOpen = txtHsiPriceOpen;
    this.txtHsiVolume = txtHsiVolume;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHsiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHsiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, while a non-null parent still
    // supplies layout params; attaching is done separately so that bind always receives this root.
    View root = inflater.inflate(R.layout.fragment_hsi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, as long as it is a RelativeLayout whose subtree contains
   * every required ID.
   */
  @NonNull
  public static FragmentHsiBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the error path after the block knows which view was
    // missing.
    int id;
    // Any null lookup breaks out of this block to the throw. Only when all twenty-four lookups
    // succeed does the return inside it run.
    missingId: {
      id = R.id.btnTitleCall;
      Button btnTitleCall = rootView.findViewById(id);
      if (btnTitleCall == null) {
        break missingId;
      }

      id = R.id.btnTitlePut;
      Button btnTitlePut = rootView.findViewById(id);
      if (btnTitlePut == null) {
        break missingId;
      }

      id = R.id.bullBearHolder;
      LinearLayout bullBearHolder = rootView.findViewById(id);
      if (bullBearHolder == null) {
        break missingId;
      }

      // Resource IDs in snake case map to camelCase fields, so cbbc_outstanding_webview fills
      // cbbcOutstandingWebview, while an error message shows the snake-case resource name.
      id = R.id.cbbc_outstanding_webview;
      CustomWebView cbbcOutstandingWebview = rootView.findViewById(id);
      if (cbbcOutstandingWebview == null) {
        break missingId;
      }

      id = R.id.index_range_label_1;
      TextView indexRangeLabel1 = rootView.findViewById(id);
      if (indexRangeLabel1 == null) {
        break missingId;
      }

      id = R.id.index_range_spinner;
      Spinner indexRangeSpinner = rootView.findViewById(id);
      if (indexRangeSpinner == null) {
        break missingId;
      }

      id = R.id.lblClockCurrentTime;
      TextView lblClockCurrentTime = rootView.findViewById(id);
      if (lblClockCurrentTime == null) {
        break missingId;
      }

      id = R.id.market_index_roadmap_webview;
      CustomWebView marketIndexRoadmapWebview = rootView.findViewById(id);
      if (marketIndexRoadmapWebview == null) {
        break missingId;
      }

      id = R.id.moneyflow_webview;
      CustomWebView moneyflowWebview = rootView.findViewById(id);
      if (moneyflowWebview == null) {
        break missingId;
      }

      id = R.id.pull_refresh_view;
      PullToRefreshStickyScrollView pullRefreshView = rootView.findViewById(id);
      if (pullRefreshView == null) {
        break missingId;
      }

      id = R.id.remark;
      TextView remark = rootView.findViewById(id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.stock_basic_chart_indicator;
      CirclePageIndicator stockBasicChartIndicator = rootView.findViewById(id);
      if (stockBasicChartIndicator == null) {
        break missingId;
      }

      id = R.id.stock_basic_chart_pager;
      ViewPager stockBasicChartPager = rootView.findViewById(id);
      if (stockBasicChartPager == null) {
        break missingId;
      }

      // The tabmenu ID is also used by fragment_market, where it must be a CustomHeaderNavigation.
      // Here it must be a LinearLayout; each binding casts to its own type, and the shared ID name
      // does not force one.
      id = R.id.tabmenu;
      LinearLayout tabmenu = rootView.findViewById(id);
      if (tabmenu == null) {
        break missingId;
      }

      id = R.id.txt_hsi_fund_flow;
      TextView txtHsiFundFlow = rootView.findViewById(id);
      if (txtHsiFundFlow == null) {
        break missingId;
      }

      id = R.id.txt_hsi_fund_flow_label;
      TextView txtHsiFundFlowLabel = rootView.findViewById(id);
      if (txtHsiFundFlowLabel == null) {
        break missingId;
      }

      id = R.id.txt_hsi_percent_change;
      TextView txtHsiPercentChange = rootView.findViewById(id);
      if (txtHsiPercentChange == null) {
        break missingId;
      }

      id = R.id.txt_hsi_price_change;
      TextView txtHsiPriceChange = rootView.findViewById(id);
      if (txtHsiPriceChange == null) {
        break missingId;
      }

      id = R.id.txt_hsi_price_close;
      TextView txtHsiPriceClose = rootView.findViewById(id);
      if (txtHsiPriceClose == null) {
        break missingId;
      }

      id = R.id.txt_hsi_price_high;
      TextView txtHsiPriceHigh = rootView.findViewById(id);
      if (txtHsiPriceHigh == null) {
        break missingId;
      }

      id = R.id.txt_hsi_price_low;
      TextView txtHsiPriceLow = rootView.findViewById(id);
      if (txtHsiPriceLow == null) {
        break missingId;
      }

      id = R.id.txt_hsi_price_n;
      TextView txtHsiPriceN = rootView.findViewById(id);
      if (txtHsiPriceN == null) {
        break missingId;
      }

      id = R.id.txt_hsi_price_open;
      TextView txtHsiPriceOpen = rootView.findViewById(id);
      if (txtHsiPriceOpen == null) {
        break missingId;
      }

      id = R.id.txt_hsi_volume;
      TextView txtHsiVolume = rootView.findViewById(id);
      if (txtHsiVolume == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. For example, swapping
      // txtHsiPriceHigh and txtHsiPriceLow would still compile, since both are TextView, but each
      // field would then point at the other view.
      return new FragmentHsiBinding((RelativeLayout) rootView, btnTitleCall, btnTitlePut,
          bullBearHolder, cbbcOutstandingWebview, indexRangeLabel1, indexRangeSpinner,
          lblClockCurrentTime, marketIndexRoadmapWebview, moneyflowWebview, pullRefreshView, remark,
          stockBasicChartIndicator, stockBasicChartPager, tabmenu, txtHsiFundFlow,
          txtHsiFundFlowLabel, txtHsiPercentChange, txtHsiPriceChange, txtHsiPriceClose,
          txtHsiPriceHigh, txtHsiPriceLow, txtHsiPriceN, txtHsiPriceOpen, txtHsiVolume);
    }
    // Resolves the failing ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing view in the order checked above; lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
