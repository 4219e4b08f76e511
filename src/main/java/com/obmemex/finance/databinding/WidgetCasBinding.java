/*
 * Holds typed references to the four text views of the widget_cas layout, so callers can set their
 * text without repeated lookups. Both inflate methods build the view tree from that layout and
 * pass its root to bind, which looks up each child by id and builds the binding. bind can also be
 * called on a tree that was inflated elsewhere. The fields are final and set once in the private
 * constructor, which only bind calls.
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

@SuppressWarnings({"NullableProblems", "unused"})
public final class WidgetCasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView casIepIev;

  @NonNull
  public final TextView casLowerUpperPrice;

  @NonNull
  public final TextView casOrderImbalanceQuantityDirection;

  @NonNull
  public final TextView casReferencePrice;

  private WidgetCasBinding(@NonNull LinearLayout rootView, @NonNull TextView casIepIev,
      @NonNull TextView casLowerUpperPrice,
      @NonNull TextView casOrderImbalanceQuantityDirection,
      @NonNull TextView casReferencePrice) {
    this.rootView = rootView;
    this.casIepIev = casIepIev;
    this.casLowerUpperPrice = casLowerUpperPrice;
    this.casOrderImbalanceQuantityDirection = casOrderImbalanceQuantityDirection;
    this.casReferencePrice = casReferencePrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here.
    // Attaching is done below with addView, so parent must be non-null when attachToParent is
    // true.
    @NonNull View root = inflater.inflate(R.layout.widget_cas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCasBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id first, so breaking out of the block leaves the id of the
    // first missing view, in the order checked below, for the error message.
    missingId: {
      id = R.id.cas_iep_iev;
      TextView casIepIev = rootView.findViewById(id);
      if (casIepIev == null) {
        break missingId;
      }

      id = R.id.cas_lower_upper_price;
      TextView casLowerUpperPrice = rootView.findViewById(id);
      if (casLowerUpperPrice == null) {
        break missingId;
      }

      id = R.id.cas_order_imbalance_quantity_direction;
      TextView casOrderImbalanceQuantityDirection = rootView.findViewById(id);
      if (casOrderImbalanceQuantityDirection == null) {
        break missingId;
      }

      id = R.id.cas_reference_price;
      TextView casReferencePrice = rootView.findViewById(id);
      if (casReferencePrice == null) {
        break missingId;
      }

      return new WidgetCasBinding((LinearLayout) rootView, casIepIev, casLowerUpperPrice,
          casOrderImbalanceQuantityDirection, casReferencePrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
