/*
 * Wraps the widget_warrants_search_cell layout: a RelativeLayout root with one TextView, cellData.
 * The inflate overloads inflate it and call bind, which can also take a root inflated elsewhere.
 * bind finds cellData by id and throws if it is absent.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmemex.finance.R;

public final class WidgetWarrantsSearchCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cellData;

  private WidgetWarrantsSearchCellBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cellData) {
    this.rootView = rootView;
    this.cellData = cellData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetWarrantsSearchCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetWarrantsSearchCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that parent;
    // addView below attaches it only when asked and fails on a null parent.
    View root = inflater.inflate(R.layout.widget_warrants_search_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetWarrantsSearchCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cell_data;
      // findViewById checks the root and its descendants, so a cell_data id on the root itself
      // would also match.
      TextView cellData = rootView.findViewById(id);
      if (cellData == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or the cast throws ClassCastException.
      return new WidgetWarrantsSearchCellBinding((RelativeLayout) rootView, cellData);
    }
    // Only cell_data is looked up, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
