/*
 * Binds the news_row layout, a RelativeLayout row with a duration TextView, an is-read ImageView,
 * a CustomImageView thumbnail and a title TextView. Both inflate overloads build the tree detached
 * and pass its root to bind. bind resolves the four children by id in declaration order and either
 * wraps them or throws, naming the first missing one.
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

public final class NewsRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView newsListDuration;

  @NonNull
  public final ImageView newsListIsRead;

  @NonNull
  public final CustomImageView newsListThumbnail;

  @NonNull
  public final TextView newsListTitle;

  private NewsRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView newsListDuration,
      @NonNull ImageView newsListIsRead, @NonNull CustomImageView newsListThumbnail,
      @NonNull TextView newsListTitle) {
    this.rootView = rootView;
    this.newsListDuration = newsListDuration;
    this.newsListIsRead = newsListIsRead;
    this.newsListThumbnail = newsListThumbnail;
    this.newsListTitle = newsListTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater use the parent's layout params
    // while still returning the row root. addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.news_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsRowBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so the exception names the view that failed. For a row missing
    // only news_list_title, the first three lookups succeed and the message names news_list_title.
    int id;
    missingId: {
      id = R.id.news_list_duration;
      TextView newsListDuration = (TextView) rootView.findViewById(id);
      if (newsListDuration == null) {
        break missingId;
      }

      id = R.id.news_list_is_read;
      ImageView newsListIsRead = (ImageView) rootView.findViewById(id);
      if (newsListIsRead == null) {
        break missingId;
      }

      id = R.id.news_list_thumbnail;
      CustomImageView newsListThumbnail = (CustomImageView) rootView.findViewById(id);
      if (newsListThumbnail == null) {
        break missingId;
      }

      id = R.id.news_list_title;
      TextView newsListTitle = (TextView) rootView.findViewById(id);
      if (newsListTitle == null) {
        break missingId;
      }

      // Casting to RelativeLayout fails with ClassCastException if the layout's root is another
      // type.
      return new NewsRowBinding((RelativeLayout) rootView, newsListDuration, newsListIsRead,
          newsListThumbnail, newsListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
