/*
 * Wraps an inflated bottom-tab layout so callers reach its scroll container, two arrow images and
 * nine included tab rows through typed fields instead of repeated id lookups. Both inflate methods
 * end in bind, which checks every required id, turns each included tab view into its own
 * TabBinding, and only then calls the private constructor. An instance therefore exists only when
 * all twelve views were found. The root must be a RelativeLayout because bind casts it, and every
 * field is final, so a binding stays tied to the one view tree it was built from.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmemex.finance.R;

public final class FragmentBottomTabsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalScrollView tabHorizontalScrollview;

  @NonNull
  public final ImageView tabLeftArrow;

  /**
   * Each TabBinding field holds the result of TabBinding.bind on the view found under the matching
   * tab_menu id, not the raw view itself.
   */
  @NonNull
  public final TabBinding tabMenuCalendar;

  @NonNull
  public final TabBinding tabMenuExpert;

  @NonNull
  public final TabBinding tabMenuFluctuating;

  @NonNull
  public final TabBinding tabMenuFx;

  @NonNull
  public final TabBinding tabMenuHsi;

  @NonNull
  public final TabBinding tabMenuMarket;

  @NonNull
  public final TabBinding tabMenuMystock;

  @NonNull
  public final TabBinding tabMenuNews;

  @NonNull
  public final TabBinding tabMenuTopic;

  @NonNull
  public final ImageView tabRightArrow;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has passed its null check.
   */
  private FragmentBottomTabsBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalScrollView tabHorizontalScrollview, @NonNull ImageView tabLeftArrow,
      @NonNull TabBinding tabMenuCalendar, @NonNull TabBinding tabMenuExpert,
      @NonNull TabBinding tabMenuFluctuating, @NonNull TabBinding tabMenuFx,
      @NonNull TabBinding tabMenuHsi, @NonNull TabBinding tabMenuMarket,
      @NonNull TabBinding tabMenuMystock, @NonNull TabBinding tabMenuNews,
      @NonNull TabBinding tabMenuTopic, @NonNull ImageView tabRightArrow) {
    this.rootView = rootView;
    this.tabHorizontalScrollview = tabHorizontalScrollview;
    this.tabLeftArrow = tabLeftArrow;
    this.tabMenuCalendar = tabMenuCalendar;
    this.tabMenuExpert = tabMenuExpert;
    this.tabMenuFluctuating = tabMenuFluctuating;
    this.tabMenuFx = tabMenuFx;
    this.tabMenuHsi = tabMenuHsi;
    this.tabMenuMarket = tabMenuMarket;
    this.tabMenuMystock = tabMenuMystock;
    this.tabMenuNews = tabMenuNews;
    this.tabMenuTopic = tabMenuTopic;
    this.tabRightArrow = tabRightArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and nothing is attached; the caller adds the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so layout parameters fit that container, but always with attach false, so
    // the inflated root itself is returned and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_bottom_tabs, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomTabsBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // Each lookup sets id first, and a failed null check breaks out of this labeled block past the
    // return, so id still holds the view that was not found. Ids are checked in alphabetical
    // order, so if both tab_left_arrow and tab_right_arrow are missing, only tab_left_arrow is
    // reported.
    missingId: {
      id = R.id.tab_horizontal_scrollview;
      HorizontalScrollView tabHorizontalScrollview = rootView.findViewById(id);
      if (tabHorizontalScrollview == null) {
        break missingId;
      }

      id = R.id.tab_left_arrow;
      ImageView tabLeftArrow = rootView.findViewById(id);
      if (tabLeftArrow == null) {
        break missingId;
      }

      id = R.id.tab_menu_calendar;
      View tabMenuCalendar = rootView.findViewById(id);
      if (tabMenuCalendar == null) {
        break missingId;
      }
      // The included tab is wrapped right after it is found, so any failure raised by
      // TabBinding.bind surfaces before the later ids are even checked.
      TabBinding binding_tabMenuCalendar = TabBinding.bind(tabMenuCalendar);

      id = R.id.tab_menu_expert;
      View tabMenuExpert = rootView.findViewById(id);
      if (tabMenuExpert == null) {
        break missingId;
      }
      TabBinding binding_tabMenuExpert = TabBinding.bind(tabMenuExpert);

      id = R.id.tab_menu_fluctuating;
      View tabMenuFluctuating = rootView.findViewById(id);
      if (tabMenuFluctuating == null) {
        break missingId;
      }
      TabBinding binding_tabMenuFluctuating = TabBinding.bind(tabMenuFluctuating);

      id = R.id.tab_menu_fx;
      View tabMenuFx = rootView.findViewById(id);
      if (tabMenuFx == null) {
        break missingId;
      }
      TabBinding binding_tabMenuFx = TabBinding.bind(tabMenuFx);

      id = R.id.tab_menu_hsi;
      View tabMenuHsi = rootView.findViewById(id);
      if (tabMenuHsi == null) {
        break missingId;
      }
      TabBinding binding_tabMenuHsi = TabBinding.bind(tabMenuHsi);

      id = R.id.tab_menu_market;
      View tabMenuMarket = rootView.findViewById(id);
      if (tabMenuMarket == null) {
        break missingId;
      }
      TabBinding binding_tabMenuMarket = TabBinding.bind(tabMenuMarket);

      id = R.id.tab_menu_mystock;
      View tabMenuMystock = rootView.findViewById(id);
      if (tabMenuMystock == null) {
        break missingId;
      }
      TabBinding binding_tabMenuMystock = TabBinding.bind(tabMenuMystock);

      id = R.id.tab_menu_news;
      View tabMenuNews = rootView.findViewById(id);
      if (tabMenuNews == null) {
        break missingId;
      }
      TabBinding binding_tabMenuNews = TabBinding.bind(tabMenuNews);

      id = R.id.tab_menu_topic;
      View tabMenuTopic = rootView.findViewById(id);
      if (tabMenuTopic == null) {
        break missingId;
      }
      TabBinding binding_tabMenuTopic = TabBinding.bind(tabMenuTopic);

      id = R.id.tab_right_arrow;
      ImageView tabRightArrow = rootView.findViewById(id);
      if (tabRightArrow == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new FragmentBottomTabsBinding((RelativeLayout) rootView, tabHorizontalScrollview,
          tabLeftArrow, binding_tabMenuCalendar, binding_tabMenuExpert, binding_tabMenuFluctuating,
          binding_tabMenuFx, binding_tabMenuHsi, binding_tabMenuMarket, binding_tabMenuMystock,
          binding_tabMenuNews, binding_tabMenuTopic, tabRightArrow);
    }
    // Converts the numeric id into its full resource name, in the package:type/entry form, so the
    // message reads as a name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly filled binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
