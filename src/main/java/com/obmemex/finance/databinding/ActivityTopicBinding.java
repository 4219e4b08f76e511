/*
 * Binds the activity_topic layout: a RelativeLayout root with a toolbar, two included banner
 * subtrees, a header frame and a frame for the topic news list. inflate creates the tree and
 * passes the root to bind. bind checks five ids in order and stops at the first absent one. Both
 * banner views are turned into DfpControllerBinding objects, so callers reach their inner views
 * through those bindings rather than through raw views.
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

public final class ActivityTopicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar actionBar;

  /**
   * Binding of the subtree found under bottom_dfp_banner, created in bind only after that view
   * passed its null check.
   */
  @NonNull
  public final DfpControllerBinding bottomDfpBanner;

  @NonNull
  public final DfpControllerBinding dfpBannerSplash;

  @NonNull
  public final FrameLayout stockHeaderWrap;

  @NonNull
  public final FrameLayout topicnewslist;

  private ActivityTopicBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar actionBar,
      @NonNull DfpControllerBinding bottomDfpBanner,
      @NonNull DfpControllerBinding dfpBannerSplash, @NonNull FrameLayout stockHeaderWrap,
      @NonNull FrameLayout topicnewslist) {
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
  public static ActivityTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; nothing is added to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attachToParent is true, so inflate returns the layout root rather
    // than the parent; the add below completes the attach, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that failed.
    int id;
    missingId: {
      // The order of these checks decides which id is reported: with actionBar and topicnewslist
      // both absent, the message names actionBar.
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

      // Only reached when none of the checks broke out; the root is cast here, not looked up, so a
      // non-RelativeLayout root throws ClassCastException.
      return new ActivityTopicBinding((RelativeLayout) rootView, actionBar,
          binding_bottomDfpBanner, binding_dfpBannerSplash, stockHeaderWrap, topicnewslist);
    }
    // The id's name, not its number, goes into the message, so a missing list reads as
    // com.obmemex.finance:id/topicnewslist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
