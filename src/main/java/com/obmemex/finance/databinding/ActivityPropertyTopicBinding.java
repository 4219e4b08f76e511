/*
 * Gives typed access to the property-topic layout: a toolbar, two banner slots each wrapped in its
 * own nested binding, and two frame containers. The inflate overloads funnel into bind, which
 * checks every child in a fixed order before anything is built.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.obmemex.finance.R;

public final class ActivityPropertyTopicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar actionBar;

  @NonNull
  public final DfpControllerBinding bottomDfpBanner;

  /**
   * A second nested banner binding; it is found by its own id, separate from bottomDfpBanner.
   */
  @NonNull
  public final DfpControllerBinding dfpBannerSplash;

  @NonNull
  public final FrameLayout stockHeaderWrap;

  @NonNull
  public final FrameLayout topicnewslist;

  /**
   * Both banner bindings share a type and are passed by position, so swapping them in bind's call
   * would still compile but would wire each field to the other banner.
   */
  private ActivityPropertyTopicBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar actionBar,
      @NonNull DfpControllerBinding bottomDfpBanner, @NonNull DfpControllerBinding dfpBannerSplash,
      @NonNull FrameLayout stockHeaderWrap, @NonNull FrameLayout topicnewslist) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.bottomDfpBanner = bottomDfpBanner;
    this.dfpBannerSplash = dfpBannerSplash;
    this.stockHeaderWrap = stockHeaderWrap;
    this.topicnewslist = topicnewslist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPropertyTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPropertyTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned view the layout root,
    // which bind then casts.
    View root = inflater.inflate(R.layout.activity_property_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPropertyTopicBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block skips the constructor and falls through to the throw,
    // carrying whichever id was last assigned.
    missingId: {
      id = R.id.actionBar;
      Toolbar actionBar = rootView.findViewById(R.id.actionBar);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.bottom_dfp_banner;
      View bottomDfpBanner = rootView.findViewById(R.id.bottom_dfp_banner);
      if (bottomDfpBanner == null) {
        break missingId;
      }
      // The nested bind runs only once its root view is known to be non-null.
      DfpControllerBinding binding_bottomDfpBanner = DfpControllerBinding.bind(bottomDfpBanner);

      id = R.id.dfpBannerSplash;
      View dfpBannerSplash = rootView.findViewById(R.id.dfpBannerSplash);
      if (dfpBannerSplash == null) {
        break missingId;
      }
      DfpControllerBinding binding_dfpBannerSplash = DfpControllerBinding.bind(dfpBannerSplash);

      id = R.id.stock_header_wrap;
      FrameLayout stockHeaderWrap = rootView.findViewById(R.id.stock_header_wrap);
      if (stockHeaderWrap == null) {
        break missingId;
      }

      id = R.id.topicnewslist;
      FrameLayout topicnewslist = rootView.findViewById(R.id.topicnewslist);
      if (topicnewslist == null) {
        break missingId;
      }

      return new ActivityPropertyTopicBinding((RelativeLayout) rootView, actionBar,
          binding_bottomDfpBanner, binding_dfpBannerSplash, stockHeaderWrap, topicnewslist);
    }
    // getResourceName yields the package:type/entry form, so a missing topicnewslist produces a
    // message ending in id/topicnewslist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
