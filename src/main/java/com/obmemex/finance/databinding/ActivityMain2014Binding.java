/*
 * Binds the activity_main2014 layout, whose root is a DrawerLayout. inflate builds the tree and
 * calls bind. bind finds seven views by id, wraps the two banner views through
 * DfpControllerBinding.bind, and reuses the root itself as mainActivityContainer. The binding is
 * created only when every lookup succeeds; otherwise bind throws naming the first missing id.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.ralvolin.finance.view.CustomImageView;
import com.obmemex.finance.R;

public final class ActivityMain2014Binding implements ViewBinding {
  /**
   * Written with the fully qualified name, but it is the same DrawerLayout type imported above and
   * returned by getRoot.
   */
  @NonNull
  private final androidx.drawerlayout.widget.DrawerLayout rootView;

  @NonNull
  public final Toolbar actionBar;

  @NonNull
  public final CustomImageView bottomBannerImage;

  @NonNull
  public final DfpControllerBinding bottomDfpBanner;

  @NonNull
  public final RelativeLayout bottomTabmenu;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DfpControllerBinding dfpBannerSplash;

  /**
   * Same object as rootView. bind assigns the cast root here rather than looking it up, so this
   * field can never be reported missing.
   */
  @NonNull
  public final DrawerLayout mainActivityContainer;

  @NonNull
  public final FrameLayout stockHeaderWrap;

  private ActivityMain2014Binding(@NonNull DrawerLayout rootView, @NonNull Toolbar actionBar,
      @NonNull CustomImageView bottomBannerImage,
      @NonNull DfpControllerBinding bottomDfpBanner, @NonNull RelativeLayout bottomTabmenu,
      @NonNull FrameLayout container, @NonNull DfpControllerBinding dfpBannerSplash,
      @NonNull DrawerLayout mainActivityContainer, @NonNull FrameLayout stockHeaderWrap) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.bottomBannerImage = bottomBannerImage;
    this.bottomDfpBanner = bottomDfpBanner;
    this.bottomTabmenu = bottomTabmenu;
    this.container = container;
    this.dfpBannerSplash = dfpBannerSplash;
    this.mainActivityContainer = mainActivityContainer;
    this.stockHeaderWrap = stockHeaderWrap;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain2014Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain2014Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root rather than parent. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_main2014, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain2014Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup records its id first, so a break leaves the missing one. For example, if
    // bottom_tabmenu is absent, id is R.id.bottom_tabmenu and container and everything after it
    // are skipped.
    missingId: {
      id = R.id.actionBar;
      Toolbar actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.bottom_banner_image;
      CustomImageView bottomBannerImage = rootView.findViewById(id);
      if (bottomBannerImage == null) {
        break missingId;
      }

      id = R.id.bottom_dfp_banner;
      View bottomDfpBanner = rootView.findViewById(id);
      if (bottomDfpBanner == null) {
        break missingId;
      }
      // Made only after the null check, so DfpControllerBinding.bind gets a found view. Anything
      // it throws reaches the caller unchanged.
      DfpControllerBinding binding_bottomDfpBanner = DfpControllerBinding.bind(bottomDfpBanner);

      id = R.id.bottom_tabmenu;
      RelativeLayout bottomTabmenu = rootView.findViewById(id);
      if (bottomTabmenu == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dfpBannerSplash;
      View dfpBannerSplash = rootView.findViewById(id);
      if (dfpBannerSplash == null) {
        break missingId;
      }
      DfpControllerBinding binding_dfpBannerSplash = DfpControllerBinding.bind(dfpBannerSplash);

      // No findViewById and no null check here. If the root is not a DrawerLayout, this cast
      // throws ClassCastException before stock_header_wrap is looked up.
      DrawerLayout mainActivityContainer = (DrawerLayout) rootView;

      id = R.id.stock_header_wrap;
      FrameLayout stockHeaderWrap = rootView.findViewById(id);
      if (stockHeaderWrap == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as mainActivityContainer.
      return new ActivityMain2014Binding((DrawerLayout) rootView, actionBar, bottomBannerImage,
          binding_bottomDfpBanner, bottomTabmenu, container, binding_dfpBannerSplash,
          mainActivityContainer, stockHeaderWrap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
