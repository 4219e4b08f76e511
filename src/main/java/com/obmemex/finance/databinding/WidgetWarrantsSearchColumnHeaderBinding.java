/*
 * Wraps the widget_warrants_search_column_header layout: a RelativeLayout root holding a header
 * TextView and two ImageViews, down_arrow and up_arrow. Both inflate overloads end in bind, which
 * can also take a root inflated elsewhere. bind looks up the three children in order and throws on
 * the first missing one, so a returned binding has every view set.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmemex.finance.R;

public final class WidgetWarrantsSearchColumnHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView columnHeaderTextView;

  @NonNull
  public final ImageView downArrow;

  @NonNull
  public final ImageView upArrow;

  private WidgetWarrantsSearchColumnHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView columnHeaderTextView, @NonNull ImageView downArrow,
      @NonNull ImageView upArrow) {
    this.rootView = rootView;
    this.columnHeaderTextView = columnHeaderTextView;
    this.downArrow = downArrow;
    this.upArrow = upArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetWarrantsSearchColumnHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetWarrantsSearchColumnHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params but does not receive the view here; the addView step attaches it
    // and requires parent to be non-null.
    View root = inflater.inflate(R.layout.widget_warrants_search_column_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetWarrantsSearchColumnHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search, so a break leaves id naming the missing view.
    missingId: {
      id = R.id.column_header_textView;
      TextView columnHeaderTextView = rootView.findViewById(id);
      if (columnHeaderTextView == null) {
        break missingId;
      }

      id = R.id.down_arrow;
      // The assignment casts findViewById's result, so a down_arrow view that is not an ImageView
      // throws ClassCastException here rather than a missing-view error.
      ImageView downArrow = rootView.findViewById(id);
      if (downArrow == null) {
        break missingId;
      }

      id = R.id.up_arrow;
      ImageView upArrow = rootView.findViewById(id);
      if (upArrow == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new WidgetWarrantsSearchColumnHeaderBinding((RelativeLayout) rootView,
          columnHeaderTextView, downArrow, upArrow);
    }
    // For example, if the header text and down_arrow are found but up_arrow is not, id still holds
    // up_arrow and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
