/*
 * Binds the preference_child layout, which has the same shape as preference_child2: a
 * RelativeLayout root with a title TextView and a LinearLayout widget frame, both found by
 * framework ids from android.R. inflate builds the tree and delegates to bind, which returns the
 * binding only when both views exist.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmemex.finance.R;

public final class PreferenceChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout widgetFrame;

  private PreferenceChildBinding(@NonNull RelativeLayout rootView, @NonNull TextView title,
      @NonNull LinearLayout widgetFrame) {
    this.rootView = rootView;
    this.title = title;
    this.widgetFrame = widgetFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps bind working on the new root. If inflate
    // attached the view itself, it would return the parent instead.
    View root = inflater.inflate(R.layout.preference_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = android.R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = android.R.id.widget_frame;
      LinearLayout widgetFrame = (LinearLayout) rootView.findViewById(id);
      if (widgetFrame == null) {
        break missingId;
      }

      // Both children were found, but the root must still be a RelativeLayout, or this cast throws
      // ClassCastException.
      return new PreferenceChildBinding((RelativeLayout) rootView, title, widgetFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
