/*
 * Binds the szh_header layout: a LinearLayout root holding two sets of rise, flat and drop text
 * views (hk and sh prefixes), a performance text view and list button for each set, a ViewPager
 * with a CirclePageIndicator, and a LinearLayout called tabmenu. Inflation and binding follow one
 * path. inflate builds the tree, and bind checks the thirteen ids in a fixed order and returns a
 * holder with every field set, or throws naming the first id that is absent. Fields are final, so
 * a holder stays tied to the tree it was bound against, and a new tree needs a new call to bind.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.obmemex.finance.R;
import com.norderex.CirclePageIndicator;

public final class SzhHeaderBinding implements ViewBinding {
  /**
   * Root of the bound tree, and the object getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hkStockDropTv;

  @NonNull
  public final TextView hkStockFlatTv;

  @NonNull
  public final Button hkStockListBtn;

  @NonNull
  public final TextView hkStockPerformanceTv;

  @NonNull
  public final TextView hkStockRiseTv;

  @NonNull
  public final TextView shStockDropTv;

  @NonNull
  public final TextView shStockFlatTv;

  @NonNull
  public final TextView shStockRiseTv;

  @NonNull
  public final Button shanghaiStockListBtn;

  @NonNull
  public final TextView shanghaiStockPerformanceTv;

  @NonNull
  public final CirclePageIndicator stockBasicChartIndicator;

  @NonNull
  public final ViewPager stockBasicChartPager;

  @NonNull
  public final LinearLayout tabmenu;

  /**
   * Many parameters share the TextView type, so the compiler cannot catch a swapped argument; bind
   * passes them in exactly this order.
   */
  private SzhHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView hkStockDropTv,
      @NonNull TextView hkStockFlatTv, @NonNull Button hkStockListBtn,
      @NonNull TextView hkStockPerformanceTv, @NonNull TextView hkStockRiseTv,
      @NonNull TextView shStockDropTv, @NonNull TextView shStockFlatTv,
      @NonNull TextView shStockRiseTv, @NonNull Button shanghaiStockListBtn,
      @NonNull TextView shanghaiStockPerformanceTv,
      @NonNull CirclePageIndicator stockBasicChartIndicator,
      @NonNull ViewPager stockBasicChartPager, @NonNull LinearLayout tabmenu) {
    this.rootView = rootView;
    this.hkStockDropTv = hkStockDropTv;
    this.hkStockFlatTv = hkStockFlatTv;
    this.hkStockListBtn = hkStockListBtn;
    this.hkStockPerformanceTv = hkStockPerformanceTv;
    this.hkStockRiseTv = hkStockRiseTv;
    this.shStockDropTv = shStockDropTv;
    this.shStockFlatTv = shStockFlatTv;
    this.shStockRiseTv = shStockRiseTv;
    this.shanghaiStockListBtn = shanghaiStockListBtn;
    this.shanghaiStockPerformanceTv = shanghaiStockPerformanceTv;
    this.stockBasicChartIndicator = stockBasicChartIndicator;
    this.stockBasicChartPager = stockBasicChartPager;
    this.tabmenu = tabmenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SzhHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container; the caller attaches the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SzhHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used for layout params here; attaching is left to the flag below so the
    // returned view is the layout root.
    View root = inflater.inflate(R.layout.szh_header, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SzhHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in this order, so with both hk_stock_flat_tv and tabmenu absent, the block
      // breaks at hk_stock_flat_tv and only that name reaches the message.
      id = R.id.hk_stock_drop_tv;
      TextView hkStockDropTv = rootView.findViewById(id);
      if (hkStockDropTv == null) {
        break missingId;
      }

      id = R.id.hk_stock_flat_tv;
      TextView hkStockFlatTv = rootView.findViewById(id);
      if (hkStockFlatTv == null) {
        break missingId;
      }

      id = R.id.hk_stock_list_btn;
      Button hkStockListBtn = rootView.findViewById(id);
      if (hkStockListBtn == null) {
        break missingId;
      }

      id = R.id.hk_stock_performance_tv;
      TextView hkStockPerformanceTv = rootView.findViewById(id);
      if (hkStockPerformanceTv == null) {
        break missingId;
      }

      id = R.id.hk_stock_rise_tv;
      TextView hkStockRiseTv = rootView.findViewById(id);
      if (hkStockRiseTv == null) {
        break missingId;
      }

      id = R.id.sh_stock_drop_tv;
      TextView shStockDropTv = rootView.findViewById(id);
      if (shStockDropTv == null) {
        break missingId;
      }

      id = R.id.sh_stock_flat_tv;
      TextView shStockFlatTv = rootView.findViewById(id);
      if (shStockFlatTv == null) {
        break missingId;
      }

      id = R.id.sh_stock_rise_tv;
      TextView shStockRiseTv = rootView.findViewById(id);
      if (shStockRiseTv == null) {
        break missingId;
      }

      id = R.id.shanghai_stock_list_btn;
      Button shanghaiStockListBtn = rootView.findViewById(id);
      if (shanghaiStockListBtn == null) {
        break missingId;
      }

      id = R.id.shanghai_stock_performance_tv;
      TextView shanghaiStockPerformanceTv = rootView.findViewById(id);
      if (shanghaiStockPerformanceTv == null) {
        break missingId;
      }

      id = R.id.stock_basic_chart_indicator;
      // findViewById is generic, so if the view under this id is not a CirclePageIndicator the
      // assignment throws ClassCastException rather than producing the missing-id message.
      CirclePageIndicator stockBasicChartIndicator = rootView.findViewById(id);
      if (stockBasicChartIndicator == null) {
        break missingId;
      }

      id = R.id.stock_basic_chart_pager;
      ViewPager stockBasicChartPager = rootView.findViewById(id);
      if (stockBasicChartPager == null) {
        break missingId;
      }

      id = R.id.tabmenu;
      LinearLayout tabmenu = rootView.findViewById(id);
      if (tabmenu == null) {
        break missingId;
      }

      // All thirteen views were found; only now is the root cast to LinearLayout, which throws if
      // the root has another type.
      return new SzhHeaderBinding((LinearLayout) rootView, hkStockDropTv, hkStockFlatTv,
          hkStockListBtn, hkStockPerformanceTv, hkStockRiseTv, shStockDropTv, shStockFlatTv,
          shStockRiseTv, shanghaiStockListBtn, shanghaiStockPerformanceTv, stockBasicChartIndicator,
          stockBasicChartPager, tabmenu);
    }
    // id holds the lookup that broke out of the block, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
