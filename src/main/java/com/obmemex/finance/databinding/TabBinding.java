/*
 * Binds the tab layout: a LinearLayout root with an image, an image_wrap RelativeLayout, a
 * red_point image and a tab_title text view. inflate creates the tree, and bind resolves the four
 * ids in order. It returns a holder with every field non-null, or throws with the name of the
 * first id not found.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmemex.finance.R;

public final class TabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout imageWrap;

  @NonNull
  public final ImageView redPoint;

  @NonNull
  public final TextView tabTitle;

  private TabBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull RelativeLayout imageWrap, @NonNull ImageView redPoint, @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.image = image;
    this.imageWrap = imageWrap;
    this.redPoint = redPoint;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container; the caller attaches the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; attaching happens below
    // only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked in this order, so when image and tab_title are both missing the message
      // names image.
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_wrap;
      RelativeLayout imageWrap = rootView.findViewById(id);
      if (imageWrap == null) {
        break missingId;
      }

      id = R.id.red_point;
      ImageView redPoint = rootView.findViewById(id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.tab_title;
      TextView tabTitle = rootView.findViewById(id);
      if (tabTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast even though all four
      // children were found.
      return new TabBinding((LinearLayout) rootView, image, imageWrap, redPoint, tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
