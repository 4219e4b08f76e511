/*
 * Wraps the include_guide layout, a LinearLayout root with two ImageViews, and exposes both as
 * final public fields. inflate builds the tree and passes it to bind, which checks tutorial1 and
 * then tutorial2 and builds the binding only when both are present. The private constructor routes
 * every instance through that check.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmemex.finance.R;

public final class IncludeGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tutorial1;

  @NonNull
  public final ImageView tutorial2;

  private IncludeGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView tutorial1,
      @NonNull ImageView tutorial2) {
    this.rootView = rootView;
    this.tutorial1 = tutorial1;
    this.tutorial2 = tutorial2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached and takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent is used for layout params only, and the branch
    // below needs a non-null parent to attach.
    View root = inflater.inflate(R.layout.include_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // If tutorial1 is missing, the message names it and tutorial2 is not looked up; if only
      // tutorial2 is missing, it names tutorial2.
      id = R.id.tutorial1;
      ImageView tutorial1 = rootView.findViewById(id);
      if (tutorial1 == null) {
        break missingId;
      }

      id = R.id.tutorial2;
      ImageView tutorial2 = rootView.findViewById(id);
      if (tutorial2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new IncludeGuideBinding((LinearLayout) rootView, tutorial1, tutorial2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
