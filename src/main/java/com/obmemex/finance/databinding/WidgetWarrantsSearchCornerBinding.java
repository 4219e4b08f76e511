/*
 * Wraps the widget_warrants_search_corner layout: a RelativeLayout root with a corner TextView
 * plus down_arrow and up_arrow ImageViews. The ids down_arrow and up_arrow are the same ones the
 * column header binding searches. Both inflate overloads end in bind, which finds the three
 * children in order and throws at the first missing one, so a returned instance holds every view.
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

public final class WidgetWarrantsSearchCornerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cornerTextView;

  @NonNull
  public final ImageView downArrow;

  @NonNull
  public final ImageView upArrow;

  private WidgetWarrantsSearchCornerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cornerTextView, @NonNull ImageView downArrow, @NonNull ImageView upArrow) {
    this.rootView = rootView;
    this.cornerTextView = cornerTextView;
    this.downArrow = downArrow;
    this.upArrow = upArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetWarrantsSearchCornerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetWarrantsSearchCornerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params are built for parent without attaching; attaching happens below only on
    // request and fails if parent is null.
    View root = inflater.inflate(R.layout.widget_warrants_search_corner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetWarrantsSearchCornerBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it on the view that could not be found.
    missingId: {
      id = R.id.corner_textView;
      TextView cornerTextView = rootView.findViewById(id);
      if (cornerTextView == null) {
        break missingId;
      }

      id = R.id.down_arrow;
      // Assigning to ImageView casts the result, so a down_arrow view of another type throws
      // ClassCastException.
      ImageView downArrow = rootView.findViewById(id);
      if (downArrow == null) {
        break missingId;
      }

      id = R.id.up_arrow;
      ImageView upArrow = rootView.findViewById(id);
      if (upArrow == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new WidgetWarrantsSearchCornerBinding((RelativeLayout) rootView, cornerTextView,
          downArrow, upArrow);
    }
    // If corner_textView is missing, id still holds its value, and neither arrow is searched
    // before the throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
