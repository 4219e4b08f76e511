/*
 * Binds the fragment_szh layout, whose root is a LinearLayout, to a field holding its
 * pull-to-refresh list view. inflate builds the tree and hands the root to bind, which throws a
 * NullPointerException naming pull_refresh_view if that view is absent.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obmemex.finance.R;

public final class FragmentSzhBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child this layout requires; its id is shared with other layouts, but here it must be
   * a PullToRefreshListView for the assignment in bind to succeed.
   */
  @NonNull
  public final PullToRefreshListView pullRefreshView;

  private FragmentSzhBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshListView pullRefreshView) {
    this.rootView = rootView;
    this.pullRefreshView = pullRefreshView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSzhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSzhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout root is returned; parent is used for layout
    // params and, when attachToParent is true, must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_szh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSzhBinding bind(@NonNull View rootView) {
    int id;
    // One lookup, so the error path always reports pull_refresh_view.
    missingId: {
      id = R.id.pull_refresh_view;
      PullToRefreshListView pullRefreshView = rootView.findViewById(id);
      if (pullRefreshView == null) {
        break missingId;
      }

      // Unlike the stock detail layouts, this root is cast to LinearLayout; another root type
      // throws ClassCastException.
      return new FragmentSzhBinding((LinearLayout) rootView, pullRefreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
