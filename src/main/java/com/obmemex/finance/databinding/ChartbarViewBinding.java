/*
 * Binds the chartbar_view layout: a LinearLayout root with two TextViews, desc and title, and a
 * view named square. inflate always delegates to bind. bind resolves desc, square and title in
 * that order and stops with a NullPointerException naming the first missing id.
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

public final class ChartbarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final View square;

  @NonNull
  public final TextView title;

  private ChartbarViewBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull View square, @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.square = square;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chartbar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartbarViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; a missing view breaks out so that id can be reported.
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = rootView.findViewById(R.id.desc);
      if (desc == null) {
        break missingId;
      }

      id = R.id.square;
      // square is typed as plain View, so any widget the layout places under this id passes the
      // lookup without a narrowing cast.
      View square = rootView.findViewById(R.id.square);
      if (square == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast is the only check on the root's type.
      return new ChartbarViewBinding((LinearLayout) rootView, desc, square, title);
    }
    // Only a break reaches here. The message uses the resource name of the id recorded just before
    // the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
