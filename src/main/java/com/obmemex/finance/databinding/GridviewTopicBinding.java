/*
 * Wraps the gridview_topic layout, whose root is a SquareLayout, and exposes two RelativeLayouts,
 * two TextViews and a CustomImageView as final public fields. inflate builds the tree and passes
 * it to bind. bind looks up the five children by id in a fixed order and builds the binding only
 * when all are present. Because the constructor is private, every instance comes from these
 * factory methods, and a layout missing a required id throws in bind instead of leaving a null
 * field behind.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvolin.finance.view.CustomImageView;
import com.ralvolin.finance.view.SquareLayout;
import com.obmemex.finance.R;

public final class GridviewTopicBinding implements ViewBinding {
  @NonNull
  private final SquareLayout rootView;

  @NonNull
  public final RelativeLayout newsBanner;

  @NonNull
  public final TextView newsCount;

  @NonNull
  public final CustomImageView newsPoster;

  @NonNull
  public final TextView newsText;

  @NonNull
  public final RelativeLayout newsWrap;

  private GridviewTopicBinding(@NonNull SquareLayout rootView, @NonNull RelativeLayout newsBanner,
      @NonNull TextView newsCount, @NonNull CustomImageView newsPoster, @NonNull TextView newsText,
      @NonNull RelativeLayout newsWrap) {
    this.rootView = rootView;
    this.newsBanner = newsBanner;
    this.newsCount = newsCount;
    this.newsPoster = newsPoster;
    this.newsText = newsText;
    this.newsWrap = newsWrap;
  }

  @Override
  @NonNull
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridviewTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridviewTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the parent only provides layout params here;
    // addView below does the attaching and needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.gridview_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere, as long as its root is a SquareLayout holding
   * all five ids.
   */
  @NonNull
  public static GridviewTopicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss; if news_banner is absent, the
      // message names news_banner whatever the state of the other four ids.
      id = R.id.news_banner;
      RelativeLayout newsBanner = rootView.findViewById(id);
      if (newsBanner == null) {
        break missingId;
      }

      id = R.id.news_count;
      TextView newsCount = rootView.findViewById(id);
      if (newsCount == null) {
        break missingId;
      }

      id = R.id.news_poster;
      CustomImageView newsPoster = rootView.findViewById(id);
      if (newsPoster == null) {
        break missingId;
      }

      id = R.id.news_text;
      TextView newsText = rootView.findViewById(id);
      if (newsText == null) {
        break missingId;
      }

      id = R.id.news_wrap;
      RelativeLayout newsWrap = rootView.findViewById(id);
      if (newsWrap == null) {
        break missingId;
      }

      // A root of any other class fails this cast with a ClassCastException even when all children
      // were found.
      return new GridviewTopicBinding((SquareLayout) rootView, newsBanner, newsCount, newsPoster,
          newsText, newsWrap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
