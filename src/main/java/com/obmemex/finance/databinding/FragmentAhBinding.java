/*
 * Binds the fragment_ah layout: a LinearLayout root with a last_updated TextView and a
 * PullToRefreshStickyListView. The inflate overloads inflate the layout and pass the root to bind.
 * bind resolves both children in that order and throws naming the first one missing. Otherwise it
 * returns a binding with both fields set.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvolin.finance.view.PullToRefreshStickyListView;
import com.obmemex.finance.R;

public final class FragmentAhBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lastUpdated;

  @NonNull
  public final PullToRefreshStickyListView pullRefreshView;

  private FragmentAhBinding(@NonNull LinearLayout rootView, @NonNull TextView lastUpdated,
      @NonNull PullToRefreshStickyListView pullRefreshView) {
    this.rootView = rootView;
    this.lastUpdated = lastUpdated;
    this.pullRefreshView = pullRefreshView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAhBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false flag return the fragment root unattached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater and done by the addView below, only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ah, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAhBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; a missing view breaks out so that id can be reported.
    int id;
    // last_updated is checked before pull_refresh_view. If both are missing, only last_updated is
    // reported.
    missingId: {
      id = R.id.last_updated;
      TextView lastUpdated = rootView.findViewById(R.id.last_updated);
      if (lastUpdated == null) {
        break missingId;
      }

      id = R.id.pull_refresh_view;
      // A view under this id that is not a PullToRefreshStickyListView throws ClassCastException
      // at the assignment.
      PullToRefreshStickyListView pullRefreshView = rootView.findViewById(R.id.pull_refresh_view);
      if (pullRefreshView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentAhBinding((LinearLayout) rootView, lastUpdated, pullRefreshView);
    }
    // id holds the id whose lookup returned null, and getResourceName turns it into the readable
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
