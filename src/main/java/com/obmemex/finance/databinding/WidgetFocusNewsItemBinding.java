/*
 * Collects the date and title text views, the detail_wrap LinearLayout and the image view of the
 * widget_focus_news_item layout under a FrameLayout root. Inflation hands that root to bind, which
 * finds the four children by id in a fixed order and throws on the first one absent. The binding
 * is built only when all four are found.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvolin.finance.view.CustomImageView;
import com.obmemex.finance.R;

@SuppressWarnings({"NullableProblems", "unused"})
public final class WidgetFocusNewsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout detailWrap;

  @NonNull
  public final CustomImageView image;

  @NonNull
  public final TextView title;

  private WidgetFocusNewsItemBinding(@NonNull FrameLayout rootView, @NonNull TextView date,
      @NonNull LinearLayout detailWrap, @NonNull CustomImageView image,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.detailWrap = detailWrap;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFocusNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFocusNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true, the root is added
    // with addView, so parent must be non-null in that case.
    @NonNull View root = inflater.inflate(R.layout.widget_focus_news_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFocusNewsItemBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order date, detail_wrap, image, title. Because id is updated before
    // each lookup, a missing image together with a missing title reports R.id.image.
    missingId: {
      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.detail_wrap;
      LinearLayout detailWrap = rootView.findViewById(id);
      if (detailWrap == null) {
        break missingId;
      }

      id = R.id.image;
      CustomImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new WidgetFocusNewsItemBinding((FrameLayout) rootView, date, detailWrap, image,
          title);
    }
    // Thrown as a NullPointerException carrying the resource name, not the raw int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
