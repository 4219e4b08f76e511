/*
 * Binds the adapter_photoalbum layout, a LinearLayout root holding one CustomPhotoView with id
 * image. Of the two inflate overloads, the three-argument one, given a parent and false, lets the
 * root take layout params suited to that parent without being added to it. bind returns the
 * binding only when image is present.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvolin.finance.view.CustomPhotoView;
import com.obmemex.finance.R;

public final class AdapterPhotoalbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomPhotoView image;

  private AdapterPhotoalbumBinding(@NonNull LinearLayout rootView,
      @NonNull CustomPhotoView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPhotoalbumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent-specific layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPhotoalbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout root rather than the parent; the
    // add below, when requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_photoalbum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPhotoalbumBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that failed.
    int id;
    missingId: {
      id = R.id.image;
      // The only required lookup; if it fails, the throw below names image.
      CustomPhotoView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException
      // instead of the missing-view message.
      return new AdapterPhotoalbumBinding((LinearLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
