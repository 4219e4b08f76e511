/*
 * Binds the search layout, whose root is a DrawerLayout, to a toolbar, an empty-state text view, a
 * progress bar and a sticky-header list. Callers inflate through either overload or call bind on
 * an existing view; bind throws if any of the four children is missing.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.obmemex.finance.R;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Typed as DrawerLayout because bind casts the root to that class.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Toolbar actionBar;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ExpandableStickyListHeadersListView stickyListview;

  /**
   * Each parameter has a distinct type, so a wrong argument order here fails to compile rather
   * than silently swapping views.
   */
  private ActivitySearchBinding(@NonNull DrawerLayout rootView, @NonNull Toolbar actionBar,
      @NonNull TextView emptyView, @NonNull ProgressBar progressBar,
      @NonNull ExpandableStickyListHeadersListView stickyListview) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.emptyView = emptyView;
    this.progressBar = progressBar;
    this.stickyListview = stickyListview;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, leaving id set to that view for the error message.
    missingId: {
      id = R.id.actionBar;
      Toolbar actionBar = rootView.findViewById(R.id.actionBar);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = rootView.findViewById(R.id.empty_view);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sticky_listview;
      // findViewById is generic, so if the view with this id is of another class, the implicit
      // cast on assignment throws ClassCastException.
      ExpandableStickyListHeadersListView stickyListview = rootView.findViewById(R.id.sticky_listview);
      if (stickyListview == null) {
        break missingId;
      }

      // A root that is not a DrawerLayout makes this cast throw ClassCastException.
      return new ActivitySearchBinding((DrawerLayout) rootView, actionBar, emptyView, progressBar,
          stickyListview);
    }
    // The message is built only on the failure path, so getResourceName is never called when
    // binding succeeds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
