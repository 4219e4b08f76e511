/*
 * Binds the news-detail layout to typed references, so callers reach its views without looking
 * each one up by hand. Both inflate overloads end in bind. bind looks up each required child by id
 * and stops at the first one that is absent, throwing with that id's resource name. The included
 * bottom banner is wrapped in its own nested binding. The returned object holds the root and six
 * child references.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ralvolin.finance.view.CustomViewPager;
import com.obmemex.finance.R;

public final class ActivityNewsDetailBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose return type matches the RelativeLayout cast
   * made in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar actionBar;

  /**
   * A nested binding for an included layout rather than a View, so the banner's own children are
   * reached through this object.
   */
  @NonNull
  public final DfpControllerBinding bottomDfpBanner;

  @NonNull
  public final CustomViewPager newDetailsHorizontalPager;

  @NonNull
  public final ImageView nextNewsBtn;

  @NonNull
  public final ImageView prevNewsBtn;

  @NonNull
  public final FrameLayout stockHeaderWrap;

  /**
   * Reached only from bind after every lookup has succeeded, so no field is ever null.
   */
  private ActivityNewsDetailBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar actionBar,
      @NonNull DfpControllerBinding bottomDfpBanner, @NonNull CustomViewPager newDetailsHorizontalPager,
      @NonNull ImageView nextNewsBtn, @NonNull ImageView prevNewsBtn,
      @NonNull FrameLayout stockHeaderWrap) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.bottomDfpBanner = bottomDfpBanner;
    this.newDetailsHorizontalPager = newDetailsHorizontalPager;
    this.nextNewsBtn = nextNewsBtn;
    this.prevNewsBtn = prevNewsBtn;
    this.stockHeaderWrap = stockHeaderWrap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without a container's layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachToRoot is false so the layout root itself comes
    // back; attaching is done by hand below. If attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was missing; with
    // two views absent, only the earlier one in this order is reported.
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
      DfpControllerBinding binding_bottomDfpBanner = DfpControllerBinding.bind(bottomDfpBanner);

      id = R.id.newDetailsHorizontalPager;
      CustomViewPager newDetailsHorizontalPager = rootView.findViewById(R.id.newDetailsHorizontalPager);
      if (newDetailsHorizontalPager == null) {
        break missingId;
      }

      id = R.id.next_news_btn;
      ImageView nextNewsBtn = rootView.findViewById(R.id.next_news_btn);
      if (nextNewsBtn == null) {
        break missingId;
      }

      id = R.id.prev_news_btn;
      ImageView prevNewsBtn = rootView.findViewById(R.id.prev_news_btn);
      if (prevNewsBtn == null) {
        break missingId;
      }

      id = R.id.stock_header_wrap;
      FrameLayout stockHeaderWrap = rootView.findViewById(R.id.stock_header_wrap);
      if (stockHeaderWrap == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityNewsDetailBinding((RelativeLayout) rootView, actionBar,
          binding_bottomDfpBanner, newDetailsHorizontalPager, nextNewsBtn, prevNewsBtn,
          stockHeaderWrap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
