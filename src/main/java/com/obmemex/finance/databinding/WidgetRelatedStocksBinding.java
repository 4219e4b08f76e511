/*
 * Wraps the widget_related_stocks layout, whose LinearLayout root holds one TextView. Both inflate
 * overloads end in bind, which can also take a root that is already inflated. bind finds the child
 * by id and throws if it is absent, so any returned instance holds both views.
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

public final class WidgetRelatedStocksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView relatedStock;

  private WidgetRelatedStocksBinding(@NonNull LinearLayout rootView,
      @NonNull TextView relatedStock) {
    this.rootView = rootView;
    this.relatedStock = relatedStock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRelatedStocksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRelatedStocksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent without
    // attaching the view. Attaching happens next, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_related_stocks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRelatedStocksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.related_stock;
      TextView relatedStock = rootView.findViewById(id);
      if (relatedStock == null) {
        break missingId;
      }

      return new WidgetRelatedStocksBinding((LinearLayout) rootView, relatedStock);
    }
    // Reached only through break, while id still holds the lookup that failed, so the message
    // carries that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
