/*
 * Binds the activity_youtube layout: a RelativeLayout root with a toolbar, one included banner
 * subtree, a ListView and a header frame. bind checks actionBar, bottom_dfp_banner, listview and
 * stock_header_wrap in that order, and reports the first missing one by resource name. Otherwise
 * it returns an object whose fields are all non-null. Only the bottom banner is wrapped in a
 * DfpControllerBinding; the splash banner found in the topic and stock detail bindings has no
 * field here.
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

public final class ActivityYoutubeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar actionBar;

  /**
   * Holds the nested binding for the included banner, not the banner view; that view is reached
   * through the nested binding.
   */
  @NonNull
  public final DfpControllerBinding bottomDfpBanner;

  @NonNull
  public final ListView listview;

  @NonNull
  public final FrameLayout stockHeaderWrap;

  private ActivityYoutubeBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar actionBar,
      @NonNull DfpControllerBinding bottomDfpBanner, @NonNull ListView listview,
      @NonNull FrameLayout stockHeaderWrap) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.bottomDfpBanner = bottomDfpBanner;
    this.listview = listview;
    this.stockHeaderWrap = stockHeaderWrap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the layout root is returned; the add below does the attach by hand
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoutubeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that failed.
    int id;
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
      // Wrapped only after the null check, so the nested bind never receives null.
      DfpControllerBinding binding_bottomDfpBanner = DfpControllerBinding.bind(bottomDfpBanner);

      id = R.id.listview;
      ListView listview = rootView.findViewById(R.id.listview);
      if (listview == null) {
        break missingId;
      }

      id = R.id.stock_header_wrap;
      FrameLayout stockHeaderWrap = rootView.findViewById(R.id.stock_header_wrap);
      if (stockHeaderWrap == null) {
        break missingId;
      }

      // The root is cast, not checked by id; a non-RelativeLayout root throws ClassCastException
      // here.
      return new ActivityYoutubeBinding((RelativeLayout) rootView, actionBar,
          binding_bottomDfpBanner, listview, stockHeaderWrap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
