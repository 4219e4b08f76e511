/*
 * Binds the activity_fx_detail layout. inflate builds the tree and passes its root to bind, which
 * finds five required views by id and returns them together with the root. Two of those ids point
 * at included sub-layouts. bind wraps each one through DfpControllerBinding.bind, so those fields
 * hold nested bindings rather than raw views. Any missing id ends in a NullPointerException
 * instead of a partial binding.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.obmemex.finance.R;

public final class ActivityFxDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar actionBar;

  /**
   * Nested binding for the view with id bottom_dfp_banner. Reach its inner views through this
   * object rather than through findViewById.
   */
  @NonNull
  public final DfpControllerBinding bottomDfpBanner;

  @NonNull
  public final DfpControllerBinding dfpBannerSplash;

  @NonNull
  public final ListView moreNewsList;

  @NonNull
  public final FrameLayout stockHeaderWrap;

  private ActivityFxDetailBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar actionBar,
      @NonNull DfpControllerBinding bottomDfpBanner, @NonNull DfpControllerBinding dfpBannerSplash,
      @NonNull ListView moreNewsList, @NonNull FrameLayout stockHeaderWrap) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.bottomDfpBanner = bottomDfpBanner;
    this.dfpBannerSplash = dfpBannerSplash;
    this.moreNewsList = moreNewsList;
    this.stockHeaderWrap = stockHeaderWrap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFxDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFxDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root, not parent. If attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_fx_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFxDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the most recent lookup's id, so breaking out leaves the first missing view's
    // id for the message below.
    missingId: {
      id = R.id.actionBar;
      Toolbar actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.bottom_dfp_banner;
      View bottomDfpBanner = rootView.findViewById(id);
      if (bottomDfpBanner == null) {
        break missingId;
      }
      // The sub-binding is made only after the null check, so DfpControllerBinding.bind never
      // receives null from here. Anything it throws passes straight to the caller.
      DfpControllerBinding binding_bottomDfpBanner = DfpControllerBinding.bind(bottomDfpBanner);

      id = R.id.dfpBannerSplash;
      View dfpBannerSplash = rootView.findViewById(id);
      if (dfpBannerSplash == null) {
        break missingId;
      }
      DfpControllerBinding binding_dfpBannerSplash = DfpControllerBinding.bind(dfpBannerSplash);

      id = R.id.more_news_list;
      ListView moreNewsList = rootView.findViewById(id);
      if (moreNewsList == null) {
        break missingId;
      }

      id = R.id.stock_header_wrap;
      FrameLayout stockHeaderWrap = rootView.findViewById(id);
      if (stockHeaderWrap == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityFxDetailBinding((RelativeLayout) rootView, actionBar,
          binding_bottomDfpBanner, binding_dfpBannerSplash, moreNewsList, stockHeaderWrap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
