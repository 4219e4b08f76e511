/*
 * Binds a LinearLayout screen that contains a ViewPager, a CustomHeaderNavigation and a
 * MyTabLayout. Every inflate call goes through bind, so a layout missing any of the three ids
 * fails as soon as it is created rather than the first time a field is used. Fields are final and
 * set once by the private constructor.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralvolin.finance.view.CustomHeaderNavigation;
import com.ralvolin.finance.view.MyTabLayout;
import com.obmemex.finance.R;

public final class FragmentFluctuatingStockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final CustomHeaderNavigation tabmenu;

  @NonNull
  public final MyTabLayout tabs;

  private FragmentFluctuatingStockBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager pager, @NonNull CustomHeaderNavigation tabmenu,
      @NonNull MyTabLayout tabs) {
    this.rootView = rootView;
    this.pager = pager;
    this.tabmenu = tabmenu;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFluctuatingStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFluctuatingStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens below via addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_fluctuating_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFluctuatingStockBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // Lookups run in the order pager, tabmenu, tabs, and the first one missing ends the block with
    // id still naming it; for example, a layout lacking both tabmenu and tabs reports tabmenu.
    missingId: {
      id = R.id.pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabmenu;
      CustomHeaderNavigation tabmenu = rootView.findViewById(id);
      if (tabmenu == null) {
        break missingId;
      }

      id = R.id.tabs;
      MyTabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentFluctuatingStockBinding((LinearLayout) rootView, pager, tabmenu, tabs);
    }
    // The failed id is turned into its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
