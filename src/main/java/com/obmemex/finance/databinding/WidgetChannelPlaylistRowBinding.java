/*
 * Wraps the thumbnail image and the time and title text views of the widget_channel_playlist_row
 * layout in one object, so a row can be filled without looking views up again. Views come from
 * inflate, or from a tree the caller already has, and go into bind, which resolves them by id and
 * constructs the binding.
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

@SuppressWarnings({"NullableProblems", "unused"})
public final class WidgetChannelPlaylistRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomImageView thumbnail;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private WidgetChannelPlaylistRowBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomImageView thumbnail, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetChannelPlaylistRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, so the root keeps no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetChannelPlaylistRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    @NonNull View root = inflater.inflate(R.layout.widget_channel_playlist_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetChannelPlaylistRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order thumbnail, time, title. If both time and title are missing, id
    // still holds R.id.time when the block is left, so only the first gap is reported.
    missingId: {
      id = R.id.thumbnail;
      CustomImageView thumbnail = rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view.
      return new WidgetChannelPlaylistRowBinding((RelativeLayout) rootView, thumbnail, time, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
