/*
 * Wraps the include_listview layout, which is inflated straight into a caller's parent, so the
 * parent itself becomes the binding's root. The only inflate overload requires a parent and always
 * attaches; bind then finds the PullToRefreshListView beneath it. The private constructor means
 * every instance comes from inflate or bind.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obmemex.finance.R;

import java.util.Objects;

public final class IncludeListviewBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root here is whatever container the caller passed, not a
   * view made from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final PullToRefreshListView pullRefreshView;

  private IncludeListviewBinding(@NonNull View rootView,
      @NonNull PullToRefreshListView pullRefreshView) {
    this.rootView = rootView;
    this.pullRefreshView = pullRefreshView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeListviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a NullPointerException whose message is "parent", instead of failing
    // later inside the inflater.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated content to parent; its return value is not
    // needed, because the binding is built on parent.
    inflater.inflate(R.layout.include_listview, parent);
    // Binding on parent means getRoot returns the caller's container, and pull_refresh_view must
    // sit somewhere beneath it.
    return bind(parent);
  }

  @NonNull
  public static IncludeListviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.pull_refresh_view;
      PullToRefreshListView pullRefreshView = rootView.findViewById(id);
      if (pullRefreshView == null) {
        break missingId;
      }

      // No cast is made, so any view class is accepted as the root.
      return new IncludeListviewBinding(rootView, pullRefreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
