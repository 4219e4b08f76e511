/*
 * Binds the sector layout to its toolbar, a content container, a tab navigation view, a header
 * wrapper and two banners. Each banner is held as a nested binding built from its included root.
 * Both inflate overloads go through bind, which builds the object only after all six lookups
 * succeed and otherwise throws naming the first absent id.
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

import com.ralvolin.finance.view.CustomHeaderNavigation;
import com.obmemex.finance.R;

public final class ActivitySectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar actionBar;

  /**
   * A nested binding, not a View, so code reaches the banner's inner views through it.
   */
  @NonNull
  public final DfpControllerBinding bottomDfpBanner;

  /**
   * A plain FrameLayout reference; this class adds no children to it.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DfpControllerBinding dfpBannerSplash;

  @NonNull
  public final FrameLayout stockHeaderWrap;

  @NonNull
  public final CustomHeaderNavigation tabmenu;

  /**
   * Two DfpControllerBinding and two FrameLayout parameters sit side by side here, so a swap at
   * the call site would compile and mis-wire them.
   */
  private ActivitySectorBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar actionBar,
      @NonNull DfpControllerBinding bottomDfpBanner, @NonNull FrameLayout container,
      @NonNull DfpControllerBinding dfpBannerSplash, @NonNull FrameLayout stockHeaderWrap,
      @NonNull CustomHeaderNavigation tabmenu) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.bottomDfpBanner = bottomDfpBanner;
    this.container = container;
    this.dfpBannerSplash = dfpBannerSplash;
    this.stockHeaderWrap = stockHeaderWrap;
    this.tabmenu = tabmenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned rather than the parent because attachToRoot is false; attaching
    // happens in the next step when asked.
    View root = inflater.inflate(R.layout.activity_sector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySectorBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported: if both container and tabmenu are absent,
    // the error names container.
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
      // The banner's nested binding is created before the remaining lookups, so it is built even
      // when a later view turns out to be missing and the method throws.
      DfpControllerBinding binding_bottomDfpBanner = DfpControllerBinding.bind(bottomDfpBanner);

      id = R.id.container;
      FrameLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.dfpBannerSplash;
      View dfpBannerSplash = rootView.findViewById(R.id.dfpBannerSplash);
      if (dfpBannerSplash == null) {
        break missingId;
      }
      // Built the same way as the bottom banner, from the included view's own root.
      DfpControllerBinding binding_dfpBannerSplash = DfpControllerBinding.bind(dfpBannerSplash);

      id = R.id.stock_header_wrap;
      FrameLayout stockHeaderWrap = rootView.findViewById(R.id.stock_header_wrap);
      if (stockHeaderWrap == null) {
        break missingId;
      }

      id = R.id.tabmenu;
      CustomHeaderNavigation tabmenu = rootView.findViewById(R.id.tabmenu);
      if (tabmenu == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, or ClassCastException is thrown.
      return new ActivitySectorBinding((RelativeLayout) rootView, actionBar, binding_bottomDfpBanner,
          container, binding_dfpBannerSplash, stockHeaderWrap, tabmenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
