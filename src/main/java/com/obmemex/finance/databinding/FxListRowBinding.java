/*
 * Wraps the fx_list_row layout so its five TextViews can be reached through final public fields
 * instead of repeated lookups. inflate builds the view tree and hands it to bind, which finds each
 * child by id under a LinearLayout root. The constructor is private, so every instance comes from
 * inflate or bind, and every field is set once there and never changes.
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

public final class FxListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changePct;

  @NonNull
  public final TextView currency;

  @NonNull
  public final TextView mid;

  @NonNull
  public final TextView rateBuy;

  @NonNull
  public final TextView rateSell;

  private FxListRowBinding(@NonNull LinearLayout rootView, @NonNull TextView changePct,
      @NonNull TextView currency, @NonNull TextView mid, @NonNull TextView rateBuy,
      @NonNull TextView rateSell) {
    this.rootView = rootView;
    this.changePct = changePct;
    this.currency = currency;
    this.mid = mid;
    this.rateBuy = rateBuy;
    this.rateSell = rateSell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FxListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no container lends the root its layout params, and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FxListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params; attaching
    // is done by hand below, and attachToParent true therefore needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.fx_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes any already inflated view tree of this layout, for example a recycled row, and fails
   * fast rather than returning a binding with null fields.
   */
  @NonNull
  public static FxListRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it holding the id that failed; for
      // example, if change_pct, currency and mid are found but rate_buy is not, the message names
      // rate_buy and rate_sell is never looked up.
      id = R.id.change_pct;
      TextView changePct = rootView.findViewById(id);
      if (changePct == null) {
        break missingId;
      }

      id = R.id.currency;
      TextView currency = rootView.findViewById(id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.mid;
      TextView mid = rootView.findViewById(id);
      if (mid == null) {
        break missingId;
      }

      id = R.id.rate_buy;
      TextView rateBuy = rootView.findViewById(id);
      if (rateBuy == null) {
        break missingId;
      }

      id = R.id.rate_sell;
      TextView rateSell = rootView.findViewById(id);
      if (rateSell == null) {
        break missingId;
      }

      // The cast means a root that is not a LinearLayout fails here with a ClassCastException,
      // after all five lookups have passed.
      return new FxListRowBinding((LinearLayout) rootView, changePct, currency, mid, rateBuy,
          rateSell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
