/*
 * Wraps the widget_stock_h layout: a LinearLayout root holding three TextViews, stockAhPremium,
 * stockHNumber and stockHPrice. Inflation always ends in bind, which can also take an existing
 * root. bind finds the children by id in the order premium, number, price and stops at the first
 * absent one, so every returned instance holds non-null views.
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

public final class WidgetStockHBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView stockAhPremium;

  @NonNull
  public final TextView stockHNumber;

  @NonNull
  public final TextView stockHPrice;

  private WidgetStockHBinding(@NonNull LinearLayout rootView, @NonNull TextView stockAhPremium,
      @NonNull TextView stockHNumber, @NonNull TextView stockHPrice) {
    this.rootView = rootView;
    this.stockAhPremium = stockAhPremium;
    this.stockHNumber = stockHNumber;
    this.stockHPrice = stockHPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetStockHBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetStockHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout params for parent; the
    // caller's flag decides on addView, which needs parent.
    View root = inflater.inflate(R.layout.widget_stock_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetStockHBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so a break leaves it naming the lookup that failed.
    missingId: {
      id = R.id.stock_ah_premium;
      TextView stockAhPremium = rootView.findViewById(id);
      if (stockAhPremium == null) {
        break missingId;
      }

      id = R.id.stock_h_number;
      TextView stockHNumber = rootView.findViewById(id);
      if (stockHNumber == null) {
        break missingId;
      }

      id = R.id.stock_h_price;
      TextView stockHPrice = rootView.findViewById(id);
      if (stockHPrice == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, else ClassCastException.
      return new WidgetStockHBinding((LinearLayout) rootView, stockAhPremium, stockHNumber,
          stockHPrice);
    }
    // For example, when stock_ah_premium and stock_h_number exist but stock_h_price does not, the
    // message carries stock_h_price's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
