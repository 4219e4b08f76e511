/*
 * Binds the fragment_my_stock layout, whose root is a LinearLayout, to twelve typed child views,
 * including a Google Mobile Ads PublisherAdView and several custom views. inflate creates the tree
 * and hands it to bind. bind finds each child by ID in declaration order and either builds the
 * immutable binding or throws, naming the first ID it could not find. Callers read the public
 * final fields directly and use getRoot for the top of the tree.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.ralvolin.finance.view.CustomHeaderNavigation;
import com.ralvolin.finance.view.CustomImageView;
import com.ralvolin.finance.view.PullToRefreshDragSortListView;
import com.obmemex.finance.R;

public final class FragmentMyStockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PublisherAdView adView;

  @NonNull
  public final ToggleButton editModeButton;

  @NonNull
  public final LinearLayout editModeHeader;

  @NonNull
  public final ImageView noData;

  @NonNull
  public final PullToRefreshDragSortListView pullRefreshView;

  @NonNull
  public final CustomImageView rightBanner;

  @NonNull
  public final RelativeLayout stockHistoryHeader;

  @NonNull
  public final CustomHeaderNavigation tabmenu;

  @NonNull
  public final CustomImageView topBanner;

  @NonNull
  public final TextView updateDesc;

  /**
   * updateTime is a TextView under R.id.updateTime, while updatedTime below is a LinearLayout
   * under R.id.updatedTime. The names differ by one letter, so choose the field by the type you
   * need.
   */
  @NonNull
  public final TextView updateTime;

  @NonNull
  public final LinearLayout updatedTime;

  private FragmentMyStockBinding(@NonNull LinearLayout rootView,
      @NonNull PublisherAdView adView, @NonNull ToggleButton editModeButton,
      @NonNull LinearLayout editModeHeader, @NonNull ImageView noData,
      @NonNull PullToRefreshDragSortListView pullRefreshView,
      @NonNull CustomImageView rightBanner, @NonNull RelativeLayout stockHistoryHeader,
      @NonNull CustomHeaderNavigation tabmenu, @NonNull CustomImageView topBanner,
      @NonNull TextView updateDesc, @NonNull TextView updateTime,
      @NonNull LinearLayout updatedTime) {
    this.rootView = rootView;
    this.adView = adView;
    this.editModeButton = editModeButton;
    this.editModeHeader = editModeHeader;
    this.noData = noData;
    this.pullRefreshView = pullRefreshView;
    this.rightBanner = rightBanner;
    this.stockHistoryHeader = stockHistoryHeader;
    this.tabmenu = tabmenu;
    this.topBanner = topBanner;
    this.updateDesc = updateDesc;
    this.updateTime = updateTime;
    this.updatedTime = updatedTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyStockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from the parent and returns the
    // layout root itself rather than the parent. Attaching is done by hand below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyStockBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The twelve lookups run top to bottom, and the first null breaks out with id set to that
    // entry. So a layout lacking both ad_view and top_banner reports only ad_view.
    missingId: {
      id = R.id.ad_view;
      PublisherAdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.editModeButton;
      ToggleButton editModeButton = rootView.findViewById(id);
      if (editModeButton == null) {
        break missingId;
      }

      id = R.id.editModeHeader;
      LinearLayout editModeHeader = rootView.findViewById(id);
      if (editModeHeader == null) {
        break missingId;
      }

      id = R.id.noData;
      ImageView noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.pull_refresh_view;
      PullToRefreshDragSortListView pullRefreshView = rootView.findViewById(id);
      if (pullRefreshView == null) {
        break missingId;
      }

      id = R.id.right_banner;
      CustomImageView rightBanner = rootView.findViewById(id);
      if (rightBanner == null) {
        break missingId;
      }

      id = R.id.stockHistoryHeader;
      RelativeLayout stockHistoryHeader = rootView.findViewById(id);
      if (stockHistoryHeader == null) {
        break missingId;
      }

      id = R.id.tabmenu;
      CustomHeaderNavigation tabmenu = rootView.findViewById(id);
      if (tabmenu == null) {
        break missingId;
      }

      id = R.id.top_banner;
      CustomImageView topBanner = rootView.findViewById(id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.update_desc;
      TextView updateDesc = rootView.findViewById(id);
      if (updateDesc == null) {
        break missingId;
      }

      // This lookup uses the camel-case R.id.updateTime rather than the underscored style of
      // update_desc just above, so renaming either ID in the layout must be matched here.
      id = R.id.updateTime;
      TextView updateTime = rootView.findViewById(id);
      if (updateTime == null) {
        break missingId;
      }

      id = R.id.updatedTime;
      LinearLayout updatedTime = rootView.findViewById(id);
      if (updatedTime == null) {
        break missingId;
      }

      // The view passed in must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentMyStockBinding((LinearLayout) rootView, adView, editModeButton,
          editModeHeader, noData, pullRefreshView, rightBanner, stockHistoryHeader, tabmenu,
          topBanner, updateDesc, updateTime, updatedTime);
    }
    // Runs only after a break, so id is always one of the twelve IDs tried above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
