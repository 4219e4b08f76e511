/*
 * Binds the warrants search row header layout to a typed object. inflate inflates the layout, adds
 * it to the parent if asked, then hands the root to bind, which looks up the single required
 * TextView by id. bind casts the root to RelativeLayout and throws NullPointerException naming the
 * resource when the TextView is absent.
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

public final class WidgetWarrantsSearchRowHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView rowHeaderTextview;

  private WidgetWarrantsSearchRowHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView rowHeaderTextview) {
    this.rootView = rootView;
    this.rowHeaderTextview = rowHeaderTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetWarrantsSearchRowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetWarrantsSearchRowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the parent still supplies layout params; attaching is done
    // explicitly below, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.widget_warrants_search_row_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetWarrantsSearchRowHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of the labeled block to the error path, with id still holding the
    // id that was not found.
    missingId: {
      id = R.id.row_header_textview;
      TextView rowHeaderTextview = rootView.findViewById(id);
      if (rowHeaderTextview == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new WidgetWarrantsSearchRowHeaderBinding((RelativeLayout) rootView, rowHeaderTextview);
    }
    // The resource name, not the raw integer id, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
