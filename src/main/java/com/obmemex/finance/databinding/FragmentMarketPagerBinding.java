/*
 * Binds the fragment_market_pager layout: a LinearLayout root with one required TextView. inflate
 * inflates the layout, optionally attaches it to the given parent, and hands the root to bind.
 * bind returns the binding when last_updated is found, and otherwise throws with that ID's
 * resource name.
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

import com.obmemex.finance.R;

public final class FragmentMarketPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lastUpdated;

  private FragmentMarketPagerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lastUpdated) {
    this.rootView = rootView;
    this.lastUpdated = lastUpdated;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_market_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required view. If it is missing, id still holds this value, so the exception
      // names last_updated.
      id = R.id.last_updated;
      TextView lastUpdated = rootView.findViewById(id);
      if (lastUpdated == null) {
        break missingId;
      }

      // The root cast means a root of any type other than LinearLayout fails here, even though the
      // TextView was found.
      return new FragmentMarketPagerBinding((LinearLayout) rootView, lastUpdated);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
