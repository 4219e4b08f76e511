/*
 * Binds the fragment_stock_detail_other layout's bottom_banner image and its pull-to-refresh web
 * view to typed fields. inflate builds the tree and passes the root to bind, which looks up
 * bottom_banner first and then pull_refresh_view. The first of the two found missing is named in a
 * NullPointerException.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.obmemex.finance.R;

public final class FragmentStockDetailOtherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bottomBanner;

  /**
   * Same id, pull_refresh_view, as the scroll and list variants in other layouts, but typed
   * PullToRefreshWebView here; the view in this layout must be of that class, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final PullToRefreshWebView pullRefreshView;

  private FragmentStockDetailOtherBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bottomBanner, @NonNull PullToRefreshWebView pullRefreshView) {
    this.rootView = rootView;
    this.bottomBanner = bottomBanner;
    this.pullRefreshView = pullRefreshView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStockDetailOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStockDetailOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the layout root comes back; attaching with
    // addView is done only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_stock_detail_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStockDetailOtherBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported: if both views are missing, the message names
    // bottom_banner.
    missingId: {
      id = R.id.bottom_banner;
      ImageView bottomBanner = rootView.findViewById(id);
      if (bottomBanner == null) {
        break missingId;
      }

      id = R.id.pull_refresh_view;
      PullToRefreshWebView pullRefreshView = rootView.findViewById(id);
      if (pullRefreshView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FragmentStockDetailOtherBinding((RelativeLayout) rootView, bottomBanner,
          pullRefreshView);
    }
    // Reached only after a null lookup; id still holds the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
