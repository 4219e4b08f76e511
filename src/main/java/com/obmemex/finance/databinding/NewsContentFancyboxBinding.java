/*
 * Inflates or wraps the news_content_fancybox layout and exposes its LinearLayout root plus five
 * CustomImageView children found by id. Each inflate path funnels into bind, which looks the
 * children up in a fixed order. It either returns a binding holding all five or throws, naming the
 * first id it could not find. The fields are final, so a binding stays fixed to the views found at
 * bind time.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvolin.finance.view.CustomImageView;
import com.obmemex.finance.R;

public final class NewsContentFancyboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomImageView image1;

  @NonNull
  public final CustomImageView image2;

  @NonNull
  public final CustomImageView image3;

  @NonNull
  public final CustomImageView image4;

  @NonNull
  public final CustomImageView image5;

  private NewsContentFancyboxBinding(@NonNull LinearLayout rootView, @NonNull CustomImageView image1,
      @NonNull CustomImageView image2, @NonNull CustomImageView image3,
      @NonNull CustomImageView image4, @NonNull CustomImageView image5) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsContentFancyboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsContentFancyboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the layout params come from parent while bind still
    // receives the new root rather than the parent. The parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.news_content_fancybox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsContentFancyboxBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, so a break leaves it set to the missing
    // view. For example, if image1 and image2 are found but image3 is not, the message names
    // image3's resource, and image4 and image5 are never searched.
    int id;
    missingId: {
      id = R.id.image1;
      CustomImageView image1 = (CustomImageView) rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      CustomImageView image2 = (CustomImageView) rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      CustomImageView image3 = (CustomImageView) rootView.findViewById(id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      CustomImageView image4 = (CustomImageView) rootView.findViewById(id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image5;
      CustomImageView image5 = (CustomImageView) rootView.findViewById(id);
      if (image5 == null) {
        break missingId;
      }

      return new NewsContentFancyboxBinding((LinearLayout) rootView, image1, image2, image3, image4,
          image5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
