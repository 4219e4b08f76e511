/*
 * Binds the news_content_text layout, whose root is a single TextView, and exposes that view both
 * as the root and as newsText. No child lookup takes place, so bind only rejects null and casts.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmemex.finance.R;

public final class NewsContentTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView newsText;

  private NewsContentTextBinding(@NonNull TextView rootView, @NonNull TextView newsText) {
    this.rootView = rootView;
    this.newsText = newsText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsContentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsContentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_content_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsContentTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // newsText and rootView are the same object, so text set through either field shows in the one
    // view. A root that is not a TextView throws ClassCastException here.
    TextView newsText = (TextView) rootView;

    return new NewsContentTextBinding((TextView) rootView, newsText);
  }
}
