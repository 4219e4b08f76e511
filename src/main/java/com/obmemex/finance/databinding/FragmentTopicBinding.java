/*
 * Wraps the fragment_topic layout so callers get its root RelativeLayout and its pull-to-refresh
 * grid as typed fields. Both inflate overloads end in bind, which looks the grid up once and
 * builds an immutable holder, so later access needs no further searches.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.obmemex.finance.R;

public final class FragmentTopicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found in bind by R.id.pull_refresh_view, and never null in a built instance because bind
   * throws before construction when it is absent.
   */
  @NonNull
  public final PullToRefreshGridView pullRefreshView;

  private FragmentTopicBinding(@NonNull RelativeLayout rootView,
      @NonNull PullToRefreshGridView pullRefreshView) {
    this.rootView = rootView;
    this.pullRefreshView = pullRefreshView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can apply the parent's layout params
    // without adding the view. Attachment happens on the next lines only when asked for, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicBinding bind(@NonNull View rootView) {
    // On the first missing required view, breaks out with its id and reports its resource name.
    int id;
    missingId: {
      PullToRefreshGridView pullRefreshView = rootView.findViewById(R.id.pull_refresh_view);
      if (pullRefreshView == null) {
        id = R.id.pull_refresh_view;
        break missingId;
      }
      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentTopicBinding((RelativeLayout) rootView, pullRefreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
