/*
 * Holds direct references to the views of the activity_stock_detail layout, so callers reach them
 * through fields instead of repeated lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up each required id in a fixed order, wraps the two banner
 * subtrees in DfpControllerBinding objects, and passes everything to the private constructor. If
 * any id is absent, bind throws instead of returning a partly filled object, so every public field
 * of a returned instance is non-null. Apart from these final references, an instance keeps no
 * state.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ralvolin.finance.view.CustomHeaderNavigation;
import com.obmemex.finance.R;

public final class ActivityStockDetailBinding implements ViewBinding {
  /**
   * Same object as container, since bind casts the root for both; getRoot exposes it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar actionBar;

  /**
   * Holds the binding of the included banner subtree rather than the raw view, so its inner views
   * are reached through this object.
   */
  @NonNull
  public final DfpControllerBinding bottomDfpBanner;

  /**
   * Not looked up by id: bind casts the root itself to RelativeLayout, so container and getRoot()
   * return the same object.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout contentFragmentWrap;

  @NonNull
  public final DfpControllerBinding dfpBannerSplash;

  @NonNull
  public final ImageView promoBorder;

  @NonNull
  public final ImageView promoBorderTop;

  @NonNull
  public final TextView promoCountNews;

  @NonNull
  public final ImageView promoTabDetail;

  @NonNull
  public final ImageView promoTabNews;

  @NonNull
  public final RelativeLayout promoTabNewsWrap;

  @NonNull
  public final ImageView promoTabOther;

  @NonNull
  public final RelativeLayout promotionMenu;

  @NonNull
  public final FrameLayout stockHeaderWrap;

  @NonNull
  public final RelativeLayout tabMenuWrap;

  @NonNull
  public final CustomHeaderNavigation tabmenu;

  /**
   * Private so that instances come only from bind, which has already checked every argument.
   */
  private ActivityStockDetailBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar actionBar,
      @NonNull DfpControllerBinding bottomDfpBanner, @NonNull RelativeLayout container,
      @NonNull FrameLayout contentFragmentWrap, @NonNull DfpControllerBinding dfpBannerSplash,
      @NonNull ImageView promoBorder, @NonNull ImageView promoBorderTop,
      @NonNull TextView promoCountNews, @NonNull ImageView promoTabDetail,
      @NonNull ImageView promoTabNews, @NonNull RelativeLayout promoTabNewsWrap,
      @NonNull ImageView promoTabOther, @NonNull RelativeLayout promotionMenu,
      @NonNull FrameLayout stockHeaderWrap, @NonNull RelativeLayout tabMenuWrap,
      @NonNull CustomHeaderNavigation tabmenu) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.bottomDfpBanner = bottomDfpBanner;
    this.container = container;
    this.contentFragmentWrap = contentFragmentWrap;
    this.dfpBannerSplash = dfpBannerSplash;
    this.promoBorder = promoBorder;
    this.promoBorderTop = promoBorderTop;
    this.promoCountNews = promoCountNews;
    this.promoTabDetail = promoTabDetail;
    this.promoTabNews = promoTabNews;
    this.promoTabNewsWrap = promoTabNewsWrap;
    this.promoTabOther = promoTabOther;
    this.promotionMenu = promotionMenu;
    this.stockHeaderWrap = stockHeaderWrap;
    this.tabMenuWrap = tabMenuWrap;
    this.tabmenu = tabmenu;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout attributes have nothing to resolve against, and it stays
    // detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attachToParent is true, so inflate returns the layout
    // root rather than the parent. The parent is passed only so the root gets layout params that
    // fit it, and the add below completes the attach.
    View root = inflater.inflate(R.layout.activity_stock_detail, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockDetailBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that failed.
    int id;
    // Labelled block: each failed lookup breaks out of it to the throw below, while the success
    // path returns from inside, so the code after the block runs only on failure.
    missingId: {
      // Lookups run in this order, so when both actionBar and tabmenu are absent, only actionBar
      // is reported.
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
      // Built only after the null check, so the banner bind always receives a found view.
      DfpControllerBinding binding_bottomDfpBanner = DfpControllerBinding.bind(bottomDfpBanner);

      // The root itself is the container, so it needs no lookup or check. If the inflated root is
      // not a RelativeLayout, this cast throws ClassCastException before the remaining ids are
      // checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.content_fragment_wrap;
      FrameLayout contentFragmentWrap = rootView.findViewById(R.id.content_fragment_wrap);
      if (contentFragmentWrap == null) {
        break missingId;
      }

      id = R.id.dfpBannerSplash;
      View dfpBannerSplash = rootView.findViewById(R.id.dfpBannerSplash);
      if (dfpBannerSplash == null) {
        break missingId;
      }
      DfpControllerBinding binding_dfpBannerSplash = DfpControllerBinding.bind(dfpBannerSplash);

      id = R.id.promo_border;
      ImageView promoBorder = rootView.findViewById(R.id.promo_border);
      if (promoBorder == null) {
        break missingId;
      }

      id = R.id.promo_border_top;
      ImageView promoBorderTop = rootView.findViewById(R.id.promo_border_top);
      if (promoBorderTop == null) {
        break missingId;
      }

      id = R.id.promo_count_news;
      TextView promoCountNews = rootView.findViewById(R.id.promo_count_news);
      if (promoCountNews == null) {
        break missingId;
      }

      id = R.id.promo_tab_detail;
      ImageView promoTabDetail = rootView.findViewById(R.id.promo_tab_detail);
      if (promoTabDetail == null) {
        break missingId;
      }

      id = R.id.promo_tab_news;
      ImageView promoTabNews = rootView.findViewById(R.id.promo_tab_news);
      if (promoTabNews == null) {
        break missingId;
      }

      id = R.id.promo_tab_news_wrap;
      RelativeLayout promoTabNewsWrap = rootView.findViewById(R.id.promo_tab_news_wrap);
      if (promoTabNewsWrap == null) {
        break missingId;
      }

      id = R.id.promo_tab_other;
      ImageView promoTabOther = rootView.findViewById(R.id.promo_tab_other);
      if (promoTabOther == null) {
        break missingId;
      }

      id = R.id.promotion_menu;
      RelativeLayout promotionMenu = rootView.findViewById(R.id.promotion_menu);
      if (promotionMenu == null) {
        break missingId;
      }

      id = R.id.stock_header_wrap;
      FrameLayout stockHeaderWrap = rootView.findViewById(R.id.stock_header_wrap);
      if (stockHeaderWrap == null) {
        break missingId;
      }

      id = R.id.tab_menu_wrap;
      RelativeLayout tabMenuWrap = rootView.findViewById(R.id.tab_menu_wrap);
      if (tabMenuWrap == null) {
        break missingId;
      }

      id = R.id.tabmenu;
      CustomHeaderNavigation tabmenu = rootView.findViewById(R.id.tabmenu);
      if (tabmenu == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block; the root is cast again for the
      // rootView field.
      return new ActivityStockDetailBinding((RelativeLayout) rootView, actionBar,
          binding_bottomDfpBanner, container, contentFragmentWrap, binding_dfpBannerSplash,
          promoBorder, promoBorderTop, promoCountNews, promoTabDetail, promoTabNews,
          promoTabNewsWrap, promoTabOther, promotionMenu, stockHeaderWrap, tabMenuWrap, tabmenu);
    }
    // Turns the numeric id into its resource name for the message, e.g.
    // com.obmemex.finance:id/tabmenu.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller never holds a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
