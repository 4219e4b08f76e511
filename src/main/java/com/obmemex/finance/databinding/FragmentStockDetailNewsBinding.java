/*
 * Binds the fragment_stock_detail_news layout to a typed field for its one required child,
 * bottom_banner. inflate builds the tree and hands the root to bind, which looks up that view and
 * throws a NullPointerException naming its id if it is absent.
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

import com.obmemex.finance.R;

public final class FragmentStockDetailNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bottomBanner;

  private FragmentStockDetailNewsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bottomBanner) {
    this.rootView = rootView;
    this.bottomBanner = bottomBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStockDetailNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStockDetailNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout root, which bind needs; addView
    // runs only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_stock_detail_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStockDetailNewsBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, reaching the error path always means bottom_banner is missing.
    missingId: {
      id = R.id.bottom_banner;
      ImageView bottomBanner = rootView.findViewById(id);
      if (bottomBanner == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, otherwise ClassCastException is
      // thrown.
      return new FragmentStockDetailNewsBinding((RelativeLayout) rootView, bottomBanner);
    }
    // Converts the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
