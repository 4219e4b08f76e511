/*
 * Binds a LinearLayout screen holding buy, sell and last-updated text views, a LinearLayout header
 * row and a CustomHeaderNavigation. inflate creates the views and always hands the root to bind,
 * which checks all five ids before the private constructor stores them. A binding therefore exists
 * only for a layout that has every one of these views.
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

import com.ralvolin.finance.view.CustomHeaderNavigation;
import com.obmemex.finance.R;

public final class FragmentFxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buyLabel;

  /**
   * A LinearLayout, not a TextView, so code using it reaches its children rather than setting text
   * on it directly.
   */
  @NonNull
  public final LinearLayout fxHeader;

  @NonNull
  public final TextView lastUpdated;

  @NonNull
  public final TextView sellLabel;

  @NonNull
  public final CustomHeaderNavigation tabmenu;

  /**
   * Private, so bind is the only caller, and it passes only views that have passed their null
   * checks.
   */
  private FragmentFxBinding(@NonNull LinearLayout rootView, @NonNull TextView buyLabel,
      @NonNull LinearLayout fxHeader, @NonNull TextView lastUpdated, @NonNull TextView sellLabel,
      @NonNull CustomHeaderNavigation tabmenu) {
    this.rootView = rootView;
    this.buyLabel = buyLabel;
    this.fxHeader = fxHeader;
    this.lastUpdated = lastUpdated;
    this.sellLabel = sellLabel;
    this.tabmenu = tabmenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflated root is returned; a true attachToParent then
    // adds it below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFxBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // Ids are checked in alphabetical order, buy_label first and tabmenu last, and a failed lookup
    // breaks out with id still on that view. If buy_label and sell_label were both missing, the
    // message would name buy_label.
    missingId: {
      id = R.id.buy_label;
      TextView buyLabel = rootView.findViewById(id);
      if (buyLabel == null) {
        break missingId;
      }

      id = R.id.fx_header;
      LinearLayout fxHeader = rootView.findViewById(id);
      if (fxHeader == null) {
        break missingId;
      }

      id = R.id.last_updated;
      TextView lastUpdated = rootView.findViewById(id);
      if (lastUpdated == null) {
        break missingId;
      }

      id = R.id.sell_label;
      TextView sellLabel = rootView.findViewById(id);
      if (sellLabel == null) {
        break missingId;
      }

      id = R.id.tabmenu;
      CustomHeaderNavigation tabmenu = rootView.findViewById(id);
      if (tabmenu == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentFxBinding((LinearLayout) rootView, buyLabel, fxHeader, lastUpdated,
          sellLabel, tabmenu);
    }
    // Converts the failed id into its resource name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
