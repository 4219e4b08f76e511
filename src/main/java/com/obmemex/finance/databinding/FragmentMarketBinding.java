/*
 * Binds the fragment_market layout, which holds a pager and two navigation views under a
 * LinearLayout root. Either inflate overload inflates the layout and calls bind, which finds
 * pager, tabmenu and tabs in that order. It builds the binding only if all three exist, and
 * otherwise throws for the first one missing. The binding holds references only; it does not
 * connect the tab views to the pager.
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

public final class FragmentMarketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager pager;

  /**
   * Typed CustomHeaderNavigation here, although fragment_hsi uses the same tabmenu ID for a
   * LinearLayout; each layout's binding enforces its own type.
   */
  @NonNull
  public final CustomHeaderNavigation tabmenu;

  @NonNull
  public final MyTabLayout tabs;

  private FragmentMarketBinding(@NonNull LinearLayout rootView, @NonNull ViewPager pager,
      @NonNull CustomHeaderNavigation tabmenu, @NonNull MyTabLayout tabs) {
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
  public static FragmentMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order pager, tabmenu, tabs, so if several are missing the error names
    // pager first.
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

      // Each argument was checked for null above; only the root cast can still fail here, if the
      // root is not a LinearLayout.
      return new FragmentMarketBinding((LinearLayout) rootView, pager, tabmenu, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
