/*
 * Binds the news_content_image layout: a LinearLayout root holding a caption TextView and a
 * CustomImageView. inflate creates the views and delegates to bind. bind resolves caption and then
 * image by id, and throws NullPointerException naming the first id absent from the tree.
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

import com.ralvolin.finance.view.CustomImageView;
import com.obmemex.finance.R;

public final class NewsContentImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView caption;

  @NonNull
  public final CustomImageView image;

  private NewsContentImageBinding(@NonNull LinearLayout rootView, @NonNull TextView caption,
      @NonNull CustomImageView image) {
    this.rootView = rootView;
    this.caption = caption;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsContentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsContentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_content_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsContentImageBinding bind(@NonNull View rootView) {
    // The labeled block keeps id pointing at the lookup that failed. With caption present but
    // image missing, the break exits with id equal to R.id.image, and that resource name goes into
    // the message.
    int id;
    missingId: {
      id = R.id.caption;
      TextView caption = (TextView) rootView.findViewById(id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.image;
      CustomImageView image = (CustomImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though both
      // children were found.
      return new NewsContentImageBinding((LinearLayout) rootView, caption, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
