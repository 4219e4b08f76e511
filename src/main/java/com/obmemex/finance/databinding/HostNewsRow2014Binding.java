/*
 * Wraps the host_news_row2014 layout, a RelativeLayout root with four TextViews and a
 * CustomImageView, and exposes them as final public fields. inflate builds the tree and hands it
 * to bind, which looks up each child by id in a fixed order. Construction goes only through bind,
 * since the constructor is private. A layout that lacks any of the five ids makes bind throw a
 * NullPointerException naming the first missing one, so a returned binding never holds a null
 * field.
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
import com.obmemex.finance.R;

public final class HostNewsRow2014Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hostName;

  @NonNull
  public final CustomImageView hostNewsRowImage;

  @NonNull
  public final TextView hostNewsRowTime;

  @NonNull
  public final TextView hostNewsRowTitle;

  @NonNull
  public final TextView hostTitle;

  private HostNewsRow2014Binding(@NonNull RelativeLayout rootView, @NonNull TextView hostName,
      @NonNull CustomImageView hostNewsRowImage, @NonNull TextView hostNewsRowTime,
      @NonNull TextView hostNewsRowTitle, @NonNull TextView hostTitle) {
    this.rootView = rootView;
    this.hostName = hostName;
    this.hostNewsRowImage = hostNewsRowImage;
    this.hostNewsRowTime = hostNewsRowTime;
    this.hostNewsRowTitle = hostNewsRowTitle;
    this.hostTitle = hostTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HostNewsRow2014Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root keeps no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HostNewsRow2014Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent gives only layout params; addView below
    // attaches by hand and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.host_news_row2014, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HostNewsRow2014Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup first stores its id, so after a break id names the child that was missing, and
      // lookups after it are skipped.
      id = R.id.host_name;
      TextView hostName = rootView.findViewById(id);
      if (hostName == null) {
        break missingId;
      }

      id = R.id.host_news_row_image;
      CustomImageView hostNewsRowImage = rootView.findViewById(id);
      if (hostNewsRowImage == null) {
        break missingId;
      }

      id = R.id.host_news_row_time;
      TextView hostNewsRowTime = rootView.findViewById(id);
      if (hostNewsRowTime == null) {
        break missingId;
      }

      id = R.id.host_news_row_title;
      TextView hostNewsRowTitle = rootView.findViewById(id);
      if (hostNewsRowTitle == null) {
        break missingId;
      }

      // For example, if the first four children exist but host_title does not, the exception names
      // host_title even though every other field could be filled.
      id = R.id.host_title;
      TextView hostTitle = rootView.findViewById(id);
      if (hostTitle == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root is not a RelativeLayout.
      return new HostNewsRow2014Binding((RelativeLayout) rootView, hostName, hostNewsRowImage,
          hostNewsRowTime, hostNewsRowTitle, hostTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
