/*
 * Binds the preference_child2 layout, a RelativeLayout holding a title TextView and a LinearLayout
 * widget frame. bind looks both up by platform ids from android.R rather than the app's R, so the
 * layout must declare those framework ids for the lookups to succeed. Otherwise bind throws,
 * naming the first missing one.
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

public final class PreferenceChild2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout widgetFrame;

  private PreferenceChild2Binding(@NonNull RelativeLayout rootView, @NonNull TextView title,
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
  public static PreferenceChild2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceChild2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preference_child2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceChild2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Title is resolved before widget_frame, so when both are absent the reported id is
      // android:id/title.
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

      return new PreferenceChild2Binding((RelativeLayout) rootView, title, widgetFrame);
    }
    // id still holds the platform id that failed, so getResourceName reports it under the android
    // package rather than under this app's package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
