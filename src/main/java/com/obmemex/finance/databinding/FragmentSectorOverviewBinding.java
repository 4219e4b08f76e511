/*
 * Gives typed access to the fragment_sector_overview layout: seventeen views under a
 * RelativeLayout root. Ten are TextViews; the others are a ViewPager, a ListView, two
 * LinearLayouts, the pull-to-refresh scroll view, a MyTabLayout and the root itself. Both inflate
 * overloads funnel into bind, which finds sixteen of these by id and takes the last from the root.
 * A single missing id stops binding with a NullPointerException that names it, so a successful
 * binding always has every field present.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralvolin.finance.view.MyTabLayout;
import com.ralvolin.finance.view.PullToRefreshStickyScrollView;
import com.obmemex.finance.R;

public final class FragmentSectorOverviewBinding implements ViewBinding {
  /**
   * Backs getRoot and holds the same object as tabhost.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chartDown;

  @NonNull
  public final TextView chartFlat;

  @NonNull
  public final ViewPager chartPager;

  @NonNull
  public final LinearLayout chartPagerWrap;

  @NonNull
  public final TextView chartUp;

  @NonNull
  public final ListView listview;

  @NonNull
  public final TextView overviewStock5Title;

  @NonNull
  public final PullToRefreshStickyScrollView pullRefreshView;

  @NonNull
  public final LinearLayout right1;

  /**
   * Filled from the root view itself rather than by an id lookup, so it can never trigger the
   * missing-view error.
   */
  @NonNull
  public final RelativeLayout tabhost;

  @NonNull
  public final MyTabLayout tabs;

  @NonNull
  public final TextView txtFundflowValue;

  @NonNull
  public final TextView txtIndustryName;

  @NonNull
  public final TextView txtRatioDesc;

  @NonNull
  public final TextView txtRatioValue;

  @NonNull
  public final TextView txtTurnoverDesc;

  @NonNull
  public final TextView txtTurnoverValue;

  /**
   * The constructor is private, so bind is the only way to get an instance, and every argument has
   * passed its null check before it arrives here.
   */
  private FragmentSectorOverviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chartDown, @NonNull TextView chartFlat, @NonNull ViewPager chartPager,
      @NonNull LinearLayout chartPagerWrap, @NonNull TextView chartUp, @NonNull ListView listview,
      @NonNull TextView overviewStock5Title, @NonNull PullToRefreshStickyScrollView pullRefreshView,
      @NonNull LinearLayout right1, @NonNull RelativeLayout tabhost, @NonNull MyTabLayout tabs,
      @NonNull TextView txtFundflowValue, @NonNull TextView txtIndustryName,
      @NonNull TextView txtRatioDesc, @NonNull TextView txtRatioValue,
      @NonNull TextView txtTurnoverDesc, @NonNull TextView txtTurnoverValue) {
    this.rootView = rootView;
    this.chartDown = chartDown;
    this.chartFlat = chartFlat;
    this.chartPager = chartPager;
    this.chartPagerWrap = chartPagerWrap;
    this.chartUp = chartUp;
    this.listview = listview;
    this.overviewStock5Title = overviewStock5Title;
    this.pullRefreshView = pullRefreshView;
    this.right1 = right1;
    this.tabhost = tabhost;
    this.tabs = tabs;
    this.txtFundflowValue = txtFundflowValue;
    this.txtIndustryName = txtIndustryName;
    this.txtRatioDesc = txtRatioDesc;
    this.txtRatioValue = txtRatioValue;
    this.txtTurnoverDesc = txtTurnoverDesc;
    this.txtTurnoverValue = txtTurnoverValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectorOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view gets default layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectorOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. The addView below performs the attach and
    // assumes parent is non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sector_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectorOverviewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in alphabetical field order and stop at the first miss, so the error reports
    // only one id even when several are absent. For example, if both listview and right1 are
    // missing, the message names listview.
    missingId: {
      id = R.id.chart_down;
      TextView chartDown = rootView.findViewById(id);
      if (chartDown == null) {
        break missingId;
      }

      id = R.id.chart_flat;
      TextView chartFlat = rootView.findViewById(id);
      if (chartFlat == null) {
        break missingId;
      }

      id = R.id.chart_pager;
      ViewPager chartPager = rootView.findViewById(id);
      if (chartPager == null) {
        break missingId;
      }

      id = R.id.chart_pager_wrap;
      LinearLayout chartPagerWrap = rootView.findViewById(id);
      if (chartPagerWrap == null) {
        break missingId;
      }

      id = R.id.chart_up;
      TextView chartUp = rootView.findViewById(id);
      if (chartUp == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.overview_stock5_title;
      TextView overviewStock5Title = rootView.findViewById(id);
      if (overviewStock5Title == null) {
        break missingId;
      }

      id = R.id.pull_refresh_view;
      PullToRefreshStickyScrollView pullRefreshView = rootView.findViewById(id);
      if (pullRefreshView == null) {
        break missingId;
      }

      id = R.id.right1;
      LinearLayout right1 = rootView.findViewById(id);
      if (right1 == null) {
        break missingId;
      }

      // This comes from the root instead of a lookup, so id still holds R.id.right1 at this point.
      // The next step overwrites id before any later break can read it.
      RelativeLayout tabhost = (RelativeLayout) rootView;

      id = R.id.tabs;
      MyTabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.txt_fundflow_value;
      TextView txtFundflowValue = rootView.findViewById(id);
      if (txtFundflowValue == null) {
        break missingId;
      }

      id = R.id.txt_industry_name;
      TextView txtIndustryName = rootView.findViewById(id);
      if (txtIndustryName == null) {
        break missingId;
      }

      id = R.id.txt_ratio_desc;
      TextView txtRatioDesc = rootView.findViewById(id);
      if (txtRatioDesc == null) {
        break missingId;
      }

      id = R.id.txt_ratio_value;
      TextView txtRatioValue = rootView.findViewById(id);
      if (txtRatioValue == null) {
        break missingId;
      }

      id = R.id.txt_turnover_desc;
      TextView txtTurnoverDesc = rootView.findViewById(id);
      if (txtTurnoverDesc == null) {
        break missingId;
      }

      id = R.id.txt_turnover_value;
      TextView txtTurnoverValue = rootView.findViewById(id);
      if (txtTurnoverValue == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSectorOverviewBinding((RelativeLayout) rootView, chartDown, chartFlat,
          chartPager, chartPagerWrap, chartUp, listview, overviewStock5Title, pullRefreshView,
          right1, tabhost, tabs, txtFundflowValue, txtIndustryName, txtRatioDesc, txtRatioValue,
          txtTurnoverDesc, txtTurnoverValue);
    }
    // The id at this point is the first lookup that failed, and getResourceName gives its readable
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
