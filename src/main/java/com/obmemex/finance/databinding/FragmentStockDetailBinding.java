/*
 * Exposes the views of the fragment_stock_detail layout as typed final fields, so callers need no
 * repeated id lookups. Either inflate method builds the view tree and hands its root to bind. bind
 * looks up each required child by id in a fixed order and stops at the first one that is absent,
 * reporting that id's resource name in a NullPointerException. The views with ids cas_wrapper,
 * stock_a_wrapper, stock_h_wrapper and vcm_wrapper are wrapped in their own binding objects by
 * those classes' bind methods instead of being stored as plain views. The private constructor only
 * stores what bind found.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obmemex.finance.R;
import com.norderex.CirclePageIndicator;

/**
 * Holds references to views that already live in the inflated tree, so changing a field's text or
 * image changes what the layout shows; the class adds no state beyond these references.
 */
public final class FragmentStockDetailBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; typed RelativeLayout because bind casts the view
   * passed to it to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView AfeFlow;

  @NonNull
  public final TextView afeFlowAmt;

  @NonNull
  public final TextView ahConnectParityRate;

  @NonNull
  public final RelativeLayout ahConnectRemarkWrap;

  @NonNull
  public final ImageView bookmark;

  @NonNull
  public final RelativeLayout bothDetailCashFlow;

  @NonNull
  public final ImageView bottomBanner;

  @NonNull
  public final TextView calamount;

  @NonNull
  public final TextView calcurrency;

  @NonNull
  public final TabLayout casCvmATab;

  @NonNull
  public final LinearLayout casCvmStockAWrapper;

  /**
   * Binding for the included cas_wrapper view, built by WidgetCasBinding.bind on that view, so
   * callers reach inside it through that object's members rather than through a plain View.
   */
  @NonNull
  public final WidgetCasBinding casWrapper;

  @NonNull
  public final FrameLayout detailTable;

  @NonNull
  public final ImageView iconBreakingBottom;

  @NonNull
  public final ImageView iconBreakingTop;

  @NonNull
  public final ImageView iconBreakoutDown50;

  @NonNull
  public final ImageView iconBreakoutUp50;

  @NonNull
  public final ImageView iconDeathCross;

  @NonNull
  public final ImageView iconGoldenCross;

  @NonNull
  public final ImageView iconHkSh;

  @NonNull
  public final ImageView iconHkSz;

  @NonNull
  public final ImageView iconInterest;

  @NonNull
  public final EditText numberinput;

  @NonNull
  public final TextView openPriceVal;

  @NonNull
  public final TextView perHandTotalStock;

  @NonNull
  public final TextView prevOpenVal;

  @NonNull
  public final ImageView promoMidBanner;

  @NonNull
  public final PullToRefreshScrollView pullRefreshView;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final ImageView removeBookmark;

  /**
   * Built from the stock_a_wrapper view the same way casWrapper is built from cas_wrapper.
   */
  @NonNull
  public final WidgetStockABinding stockAWrapper;

  @NonNull
  public final TextView stockAmtVal;

  @NonNull
  public final CirclePageIndicator stockBasicChartIndicator;

  @NonNull
  public final ViewPager stockBasicChartPager;

  /**
   * Built from the stock_h_wrapper view by WidgetStockHBinding.bind.
   */
  @NonNull
  public final WidgetStockHBinding stockHWrapper;

  @NonNull
  public final TextView stockStop;

  @NonNull
  public final TextView stockVolVal;

  @NonNull
  public final TextView stockchange;

  @NonNull
  public final TextView stockcode;

  @NonNull
  public final TextView stockhighestval;

  @NonNull
  public final TextView stocklowestval;

  @NonNull
  public final TextView stockname;

  @NonNull
  public final TextView stockpercent;

  @NonNull
  public final TextView stockprice;

  @NonNull
  public final TextView updatedTime;

  /**
   * Built from the vcm_wrapper view by WidgetVcmBinding.bind, the last lookup bind makes.
   */
  @NonNull
  public final WidgetVcmBinding vcmWrapper;

  /**
   * Private, so instances come only from bind, which supplies each argument only after its lookup
   * returned non-null; the parameter order must match the argument list of the call at the end of
   * bind.
   */
  private FragmentStockDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView AfeFlow,
      @NonNull TextView afeFlowAmt, @NonNull TextView ahConnectParityRate,
      @NonNull RelativeLayout ahConnectRemarkWrap, @NonNull ImageView bookmark,
      @NonNull RelativeLayout bothDetailCashFlow, @NonNull ImageView bottomBanner,
      @NonNull TextView calamount, @NonNull TextView calcurrency, @NonNull TabLayout casCvmATab,
      @NonNull LinearLayout casCvmStockAWrapper, @NonNull WidgetCasBinding casWrapper,
      @NonNull FrameLayout detailTable, @NonNull ImageView iconBreakingBottom,
      @NonNull ImageView iconBreakingTop, @NonNull ImageView iconBreakoutDown50,
      @NonNull ImageView iconBreakoutUp50, @NonNull ImageView iconDeathCross,
      @NonNull ImageView iconGoldenCross, @NonNull ImageView iconHkSh, @NonNull ImageView iconHkSz,
      @NonNull ImageView iconInterest, @NonNull EditText numberinput, @NonNull TextView openPriceVal,
      @NonNull TextView perHandTotalStock, @NonNull TextView prevOpenVal,
      @NonNull ImageView promoMidBanner, @NonNull PullToRefreshScrollView pullRefreshView,
      @NonNull TextView remarkText, @NonNull ImageView removeBookmark,
      @NonNull WidgetStockABinding stockAWrapper, @NonNull TextView stockAmtVal,
      @NonNull CirclePageIndicator stockBasicChartIndicator, @NonNull ViewPager stockBasicChartPager,
      @NonNull WidgetStockHBinding stockHWrapper, @NonNull TextView stockStop,
      @NonNull TextView stockVolVal, @NonNull TextView stockchange, @NonNull TextView stockcode,
      @NonNull TextView stockhighestval, @NonNull TextView stocklowestval,
      @NonNull TextView stockname, @NonNull TextView stockpercent, @NonNull TextView stockprice,
      @NonNull TextView updatedTime, @NonNull WidgetVcmBinding vcmWrapper) {
    this.rootView = rootView;
    this.AfeFlow = AfeFlow;
    this.afeFlowAmt = afeFlowAmt;
    this.ahConnectParityRate = ahConnectParityRate;
    this.ahConnectRemarkWrap = ahConnectRemarkWrap;
    this.bookmark = bookmark;
    this.bothDetailCashFlow = bothDetailCashFlow;
    this.bottomBanner = bottomBanner;
    this.calamount = calamount;
    this.calcurrency = calcurrency;
    this.casCvmATab = casCvmATab;
    this.casCvmStockAWrapper = casCvmStockAWrapper;
    this.casWrapper = casWrapper;
    this.detailTable = detailTable;
    this.iconBreakingBottom = iconBreakingBottom;
    this.iconBreakingTop = iconBreakingTop;
    this.iconBreakoutDown50 = iconBreakoutDown50;
    this.iconBreakoutUp50 = iconBreakoutUp50;
    this.iconDeathCross = iconDeathCross;
    this.iconGoldenCross = iconGoldenCross;
    this.iconHkSh = iconHkSh;
    this.iconHkSz = iconHkSz;
    this.iconInterest = iconInterest;
    this.numberinput = numberinput;
    this.openPriceVal = openPriceVal;
    this.perHandTotalStock = perHandTotalStock;
    this.prevOpenVal = prevOpenVal;
    this.promoMidBanner = promoMidBanner;
    this.pullRefreshView = pullRefreshView;
    this.remarkText = remarkText;
    this.removeBookmark = removeBookmark;
    this.stockAWrapper = stockAWrapper;
    this.stockAmtVal = stockAmtVal;
    this.stockBasicChartIndicator = stockBasicChartIndicator;
    this.stockBasicChartPager = stockBasicChartPager;
    this.stockHWrapper = stockHWrapper;
    this.stockStop = stockStop;
    this.stockVolVal = stockVolVal;
    this.stockchange = stockchange;
    this.stockcode = stockcode;
    this.stockhighestval = stockhighestval;
    this.stocklowestval = stocklowestval;
    this.stockname = stockname;
    this.stockpercent = stockpercent;
    this.stockprice = stockprice;
    this.updatedTime = updatedTime;
    this.vcmWrapper = vcmWrapper;
  }

  /**
   * Returns the same root view that was passed to bind, for callers to attach or to use as the
   * screen's content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * and callers must add getRoot to a parent themselves.
   */
  @NonNull
  public static FragmentStockDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStockDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout params are computed against it, but always uses
    // attachToRoot false, so inflate returns the layout root itself and not parent; bind needs
    // that root.
    View root = inflater.inflate(R.layout.fragment_stock_detail, parent, false);
    // Attaching is done here by hand only on request; with attachToParent true, parent must be
    // non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each null lookup jumps out of the labeled block to the error path, so when several views are
   * missing only the first one in this order is reported.
   */
  @NonNull
  public static FragmentStockDetailBinding bind(@NonNull View rootView) {
    // Set before every lookup so that after a break it still holds the id whose lookup failed.
    int id;
    // Label for the early exit; the success path returns from inside the block, so code after the
    // block runs only when a lookup came back null.
    missingId: {
      id = R.id.AfeFlow;
      // findViewById searches rootView and its descendants and returns null when no view carries
      // the id; the generic return is cast to the declared type, so a view of another class under
      // this id throws ClassCastException.
      TextView AfeFlow = rootView.findViewById(id);
      if (AfeFlow == null) {
        break missingId;
      }

      id = R.id.afeFlowAmt;
      TextView afeFlowAmt = rootView.findViewById(id);
      if (afeFlowAmt == null) {
        break missingId;
      }

      id = R.id.ah_connect_parity_rate;
      TextView ahConnectParityRate = rootView.findViewById(id);
      if (ahConnectParityRate == null) {
        break missingId;
      }

      id = R.id.ah_connect_remark_wrap;
      RelativeLayout ahConnectRemarkWrap = rootView.findViewById(id);
      if (ahConnectRemarkWrap == null) {
        break missingId;
      }

      id = R.id.bookmark;
      ImageView bookmark = rootView.findViewById(id);
      if (bookmark == null) {
        break missingId;
      }

      id = R.id.both_detail_cash_flow;
      RelativeLayout bothDetailCashFlow = rootView.findViewById(id);
      if (bothDetailCashFlow == null) {
        break missingId;
      }

      id = R.id.bottom_banner;
      ImageView bottomBanner = rootView.findViewById(id);
      if (bottomBanner == null) {
        break missingId;
      }

      id = R.id.calamount;
      TextView calamount = rootView.findViewById(id);
      if (calamount == null) {
        break missingId;
      }

      id = R.id.calcurrency;
      TextView calcurrency = rootView.findViewById(id);
      if (calcurrency == null) {
        break missingId;
      }

      id = R.id.cas_cvm_a_tab;
      TabLayout casCvmATab = rootView.findViewById(id);
      if (casCvmATab == null) {
        break missingId;
      }

      id = R.id.cas_cvm_stock_a_wrapper;
      LinearLayout casCvmStockAWrapper = rootView.findViewById(id);
      if (casCvmStockAWrapper == null) {
        break missingId;
      }

      id = R.id.cas_wrapper;
      // Found as a plain View because it is passed to WidgetCasBinding.bind instead of being
      // stored; the null check comes first so that bind never receives null.
      View casWrapper = rootView.findViewById(id);
      if (casWrapper == null) {
        break missingId;
      }
      WidgetCasBinding binding_casWrapper = WidgetCasBinding.bind(casWrapper);

      id = R.id.detail_table;
      FrameLayout detailTable = rootView.findViewById(id);
      if (detailTable == null) {
        break missingId;
      }

      id = R.id.icon_breaking_bottom;
      ImageView iconBreakingBottom = rootView.findViewById(id);
      if (iconBreakingBottom == null) {
        break missingId;
      }

      id = R.id.icon_breaking_top;
      ImageView iconBreakingTop = rootView.findViewById(id);
      if (iconBreakingTop == null) {
        break missingId;
      }

      id = R.id.icon_breakout_down_50;
      ImageView iconBreakoutDown50 = rootView.findViewById(id);
      if (iconBreakoutDown50 == null) {
        break missingId;
      }

      id = R.id.icon_breakout_up_50;
      ImageView iconBreakoutUp50 = rootView.findViewById(id);
      if (iconBreakoutUp50 == null) {
        break missingId;
      }

      id = R.id.icon_death_cross;
      ImageView iconDeathCross = rootView.findViewById(id);
      if (iconDeathCross == null) {
        break missingId;
      }

      id = R.id.icon_golden_cross;
      ImageView iconGoldenCross = rootView.findViewById(id);
      if (iconGoldenCross == null) {
        break missingId;
      }

      id = R.id.icon_hk_sh;
      ImageView iconHkSh = rootView.findViewById(id);
      if (iconHkSh == null) {
        break missingId;
      }

      id = R.id.icon_hk_sz;
      ImageView iconHkSz = rootView.findViewById(id);
      if (iconHkSz == null) {
        break missingId;
      }

      id = R.id.icon_interest;
      ImageView iconInterest = rootView.findViewById(id);
      if (iconInterest == null) {
        break missingId;
      }

      id = R.id.numberinput;
      EditText numberinput = rootView.findViewById(id);
      if (numberinput == null) {
        break missingId;
      }

      id = R.id.openPriceVal;
      TextView openPriceVal = rootView.findViewById(id);
      if (openPriceVal == null) {
        break missingId;
      }

      id = R.id.perHandTotalStock;
      TextView perHandTotalStock = rootView.findViewById(id);
      if (perHandTotalStock == null) {
        break missingId;
      }

      id = R.id.prevOpenVal;
      TextView prevOpenVal = rootView.findViewById(id);
      if (prevOpenVal == null) {
        break missingId;
      }

      id = R.id.promo_mid_banner;
      ImageView promoMidBanner = rootView.findViewById(id);
      if (promoMidBanner == null) {
        break missingId;
      }

      id = R.id.pull_refresh_view;
      PullToRefreshScrollView pullRefreshView = rootView.findViewById(id);
      if (pullRefreshView == null) {
        break missingId;
      }

      id = R.id.remarkText;
      TextView remarkText = rootView.findViewById(id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.remove_bookmark;
      ImageView removeBookmark = rootView.findViewById(id);
      if (removeBookmark == null) {
        break missingId;
      }

      id = R.id.stock_a_wrapper;
      View stockAWrapper = rootView.findViewById(id);
      if (stockAWrapper == null) {
        break missingId;
      }
      // Any exception thrown by WidgetStockABinding.bind propagates out of this method directly
      // and does not take the missingId path below.
      WidgetStockABinding binding_stockAWrapper = WidgetStockABinding.bind(stockAWrapper);

      id = R.id.stockAmtVal;
      TextView stockAmtVal = rootView.findViewById(id);
      if (stockAmtVal == null) {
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

      id = R.id.stock_h_wrapper;
      View stockHWrapper = rootView.findViewById(id);
      if (stockHWrapper == null) {
        break missingId;
      }
      WidgetStockHBinding binding_stockHWrapper = WidgetStockHBinding.bind(stockHWrapper);

      id = R.id.stock_stop;
      TextView stockStop = rootView.findViewById(id);
      if (stockStop == null) {
        break missingId;
      }

      id = R.id.stockVolVal;
      TextView stockVolVal = rootView.findViewById(id);
      if (stockVolVal == null) {
        break missingId;
      }

      id = R.id.stockchange;
      TextView stockchange = rootView.findViewById(id);
      if (stockchange == null) {
        break missingId;
      }

      id = R.id.stockcode;
      TextView stockcode = rootView.findViewById(id);
      if (stockcode == null) {
        break missingId;
      }

      id = R.id.stockhighestval;
      TextView stockhighestval = rootView.findViewById(id);
      if (stockhighestval == null) {
        break missingId;
      }

      id = R.id.stocklowestval;
      TextView stocklowestval = rootView.findViewById(id);
      if (stocklowestval == null) {
        break missingId;
      }

      id = R.id.stockname;
      TextView stockname = rootView.findViewById(id);
      if (stockname == null) {
        break missingId;
      }

      id = R.id.stockpercent;
      TextView stockpercent = rootView.findViewById(id);
      if (stockpercent == null) {
        break missingId;
      }

      id = R.id.stockprice;
      TextView stockprice = rootView.findViewById(id);
      if (stockprice == null) {
        break missingId;
      }

      id = R.id.updated_time;
      TextView updatedTime = rootView.findViewById(id);
      if (updatedTime == null) {
        break missingId;
      }

      id = R.id.vcm_wrapper;
      View vcmWrapper = rootView.findViewById(id);
      if (vcmWrapper == null) {
        break missingId;
      }
      WidgetVcmBinding binding_vcmWrapper = WidgetVcmBinding.bind(vcmWrapper);

      // Reached only when every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a RelativeLayout.
      return new FragmentStockDetailBinding((RelativeLayout) rootView, AfeFlow, afeFlowAmt,
          ahConnectParityRate, ahConnectRemarkWrap, bookmark, bothDetailCashFlow, bottomBanner,
          calamount, calcurrency, casCvmATab, casCvmStockAWrapper, binding_casWrapper, detailTable,
          iconBreakingBottom, iconBreakingTop, iconBreakoutDown50, iconBreakoutUp50, iconDeathCross,
          iconGoldenCross, iconHkSh, iconHkSz, iconInterest, numberinput, openPriceVal,
          perHandTotalStock, prevOpenVal, promoMidBanner, pullRefreshView, remarkText, removeBookmark,
          binding_stockAWrapper, stockAmtVal, stockBasicChartIndicator, stockBasicChartPager,
          binding_stockHWrapper, stockStop, stockVolVal, stockchange, stockcode, stockhighestval,
          stocklowestval, stockname, stockpercent, stockprice, updatedTime, binding_vcmWrapper);
    }
    // Turns the numeric id into its package:type/entry name, so a missing updated_time view is
    // reported by name rather than as a raw integer; this local variable does not clash with the
    // label, because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, thrown at bind time, so a layout without a required view
    // fails here and not later when the field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
