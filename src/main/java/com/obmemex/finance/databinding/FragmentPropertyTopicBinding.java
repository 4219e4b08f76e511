/*
 * Binds the fragment_property_topic layout, a RelativeLayout root with one required
 * PullToRefreshGridView from the handmark pull-to-refresh library, to a typed field. inflate
 * builds the tree and delegates to bind, which throws naming pull_refresh_view if that child is
 * absent.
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

public final class FragmentPropertyTopicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PullToRefreshGridView pullRefreshView;

  private FragmentPropertyTopicBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentPropertyTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPropertyTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with false gives the root layout params from the parent and returns the
    // layout root itself. Attaching happens below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_property_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPropertyTopicBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pull_refresh_view;
      PullToRefreshGridView pullRefreshView = rootView.findViewById(id);
      if (pullRefreshView == null) {
        break missingId;
      }

      // The view passed in must be a RelativeLayout, or this cast throws ClassCastException after
      // the lookup succeeds.
      return new FragmentPropertyTopicBinding((RelativeLayout) rootView, pullRefreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
