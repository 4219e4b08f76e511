/*
 * Binds the list_menu_row layout, a RelativeLayout root with a CustomImageView image, its wrapping
 * container, a name text and a red point image. inflate builds the tree and passes its root to
 * bind. bind finds these four in turn and either returns the immutable holder or throws, naming
 * the first missing id.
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

import com.ralvolin.finance.view.CustomImageView;
import com.obmemex.finance.R;

public final class ListMenuRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as CustomImageView, so the view laid out with id image must be that class for bind to
   * succeed.
   */
  @NonNull
  public final CustomImageView image;

  @NonNull
  public final RelativeLayout imageWrap;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView redPoint;

  private ListMenuRowBinding(@NonNull RelativeLayout rootView, @NonNull CustomImageView image,
      @NonNull RelativeLayout imageWrap, @NonNull TextView name, @NonNull ImageView redPoint) {
    this.rootView = rootView;
    this.image = image;
    this.imageWrap = imageWrap;
    this.name = name;
    this.redPoint = redPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMenuRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMenuRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-specific layout params.
    // When attachToParent is true, it is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.list_menu_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMenuRowBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Order is image, image_wrap, name, red_point. The first null result breaks out with id left
    // on that view.
    missingId: {
      id = R.id.image;
      // findViewById infers its return type from the variable, so a view with this id of another
      // class throws ClassCastException here rather than reaching the null check.
      CustomImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_wrap;
      RelativeLayout imageWrap = rootView.findViewById(id);
      if (imageWrap == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.red_point;
      ImageView redPoint = rootView.findViewById(id);
      if (redPoint == null) {
        break missingId;
      }

      // Runs only when all four children were found. The root must be a RelativeLayout, or the
      // cast throws ClassCastException.
      return new ListMenuRowBinding((RelativeLayout) rootView, image, imageWrap, name, redPoint);
    }
    // Example: with image and image_wrap found but name missing, id is R.id.name, and
    // getResourceName turns it into that view's resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
