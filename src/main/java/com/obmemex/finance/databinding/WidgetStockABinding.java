/*
 * Wraps the widget_stock_a layout: a LinearLayout root with three TextViews named number, premium
 * and price. Both inflate overloads end in bind, which also accepts a root inflated elsewhere.
 * bind looks up the three children in a fixed order and throws at the first missing one, so a
 * returned binding always has all four views.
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

public final class WidgetStockABinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView stockANumber;

  @NonNull
  public final TextView stockAPremium;

  @NonNull
  public final TextView stockAPrice;

  private WidgetStockABinding(@NonNull LinearLayout rootView, @NonNull TextView stockANumber,
      @NonNull TextView stockAPremium, @NonNull TextView stockAPrice) {
    this.rootView = rootView;
    this.stockANumber = stockANumber;
    this.stockAPremium = stockAPremium;
    this.stockAPrice = stockAPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetStockABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetStockABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; addView below attaches the view and needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.widget_stock_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetStockABinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id pointing at
    // the view that was not found.
    missingId: {
      id = R.id.stock_a_number;
      TextView stockANumber = rootView.findViewById(id);
      if (stockANumber == null) {
        break missingId;
      }

      id = R.id.stock_a_premium;
      TextView stockAPremium = rootView.findViewById(id);
      if (stockAPremium == null) {
        break missingId;
      }

      id = R.id.stock_a_price;
      TextView stockAPrice = rootView.findViewById(id);
      if (stockAPrice == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new WidgetStockABinding((LinearLayout) rootView, stockANumber, stockAPremium,
          stockAPrice);
    }
    // If stock_a_number is found but stock_a_premium is not, id still holds stock_a_premium, so
    // the message names it and stock_a_price is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
