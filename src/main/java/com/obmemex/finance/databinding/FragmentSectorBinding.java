/*
 * Holds typed references to the views of the fragment_sector layout, whose root is a
 * RelativeLayout. Both inflate methods end in bind, and bind can also be called on a view tree
 * that was already inflated. bind looks up five child views by id and stops at the first one that
 * is missing. When all are found, it passes them and the root to the private constructor, so every
 * public field is set once and is non-null for as long as the binding lives.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralvolin.finance.view.MyTabLayout;
import com.ralvolin.finance.view.PullToRefreshStickyScrollView;
import com.obmemex.finance.R;

public final class FragmentSectorBinding implements ViewBinding {
  /**
   * This is the same object as tabhost, and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager chartPager;

  @NonNull
  public final LinearLayout chartPagerWrap;

  @NonNull
  public final LinearLayout mainGridView;

  @NonNull
  public final PullToRefreshStickyScrollView pullRefreshView;

  /**
   * bind does not look this view up by id; it fills it with the root view itself, so tabhost and
   * getRoot() are always the same view.
   */
  @NonNull
  public final RelativeLayout tabhost;

  @NonNull
  public final MyTabLayout tabs;

  private FragmentSectorBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager chartPager,
      @NonNull LinearLayout chartPagerWrap, @NonNull LinearLayout mainGridView,
      @NonNull PullToRefreshStickyScrollView pullRefreshView, @NonNull RelativeLayout tabhost,
      @NonNull MyTabLayout tabs) {
    this.rootView = rootView;
    this.chartPager = chartPager;
    this.chartPagerWrap = chartPagerWrap;
    this.mainGridView = mainGridView;
    this.pullRefreshView = pullRefreshView;
    this.tabhost = tabhost;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view. The addView call below does the attaching, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectorBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id it is about to look up before it searches, so a break leaves id set
    // to the first missing view. For example, if chart_pager is found but chart_pager_wrap is not,
    // the exception names chart_pager_wrap.
    missingId: {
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

      id = R.id.main_grid_view;
      LinearLayout mainGridView = rootView.findViewById(id);
      if (mainGridView == null) {
        break missingId;
      }

      id = R.id.pull_refresh_view;
      PullToRefreshStickyScrollView pullRefreshView = rootView.findViewById(id);
      if (pullRefreshView == null) {
        break missingId;
      }

      RelativeLayout tabhost = (RelativeLayout) rootView;

      id = R.id.tabs;
      MyTabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      return new FragmentSectorBinding((RelativeLayout) rootView, chartPager, chartPagerWrap,
          mainGridView, pullRefreshView, tabhost, tabs);
    }
    // getResourceName turns the int id into its full resource name, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
