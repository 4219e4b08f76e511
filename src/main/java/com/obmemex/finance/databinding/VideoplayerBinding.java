/*
 * Binds the videoplayer layout, whose RelativeLayout root holds nine views: two ImageButtons, a
 * LinearLayout controller, a RelativeLayout frame, a CustomImageView poster, a ProgressBar, a
 * SeekBar, a VideoView and a time TextView. The inflate overloads build the tree and forward it to
 * bind. bind resolves each id in a fixed order and returns a holder only when all nine are
 * present; otherwise it throws with the resource name of the first missing id. The holder only
 * stores references and sets up no listeners or playback.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvolin.finance.view.CustomImageView;
import com.obmemex.finance.R;

public final class VideoplayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton videoButton;

  @NonNull
  public final LinearLayout videoController;

  @NonNull
  public final RelativeLayout videoFrame;

  /**
   * Declared as CustomImageView, so the videoPoster view in the layout must be of that class for
   * bind's assignment to succeed.
   */
  @NonNull
  public final CustomImageView videoPoster;

  @NonNull
  public final ProgressBar videoProgressBar;

  @NonNull
  public final ImageButton videoScreen;

  @NonNull
  public final SeekBar videoSeekBar;

  @NonNull
  public final VideoView videoSurface;

  @NonNull
  public final TextView videoTime;

  /**
   * Reached only through bind, once all nine lookups have succeeded; the argument order in that
   * call must match these parameters.
   */
  private VideoplayerBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton videoButton,
      @NonNull LinearLayout videoController, @NonNull RelativeLayout videoFrame,
      @NonNull CustomImageView videoPoster, @NonNull ProgressBar videoProgressBar,
      @NonNull ImageButton videoScreen, @NonNull SeekBar videoSeekBar,
      @NonNull VideoView videoSurface, @NonNull TextView videoTime) {
    this.rootView = rootView;
    this.videoButton = videoButton;
    this.videoController = videoController;
    this.videoFrame = videoFrame;
    this.videoPoster = videoPoster;
    this.videoProgressBar = videoProgressBar;
    this.videoScreen = videoScreen;
    this.videoSeekBar = videoSeekBar;
    this.videoSurface = videoSurface;
    this.videoTime = videoTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoplayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root; parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.videoplayer, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoplayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Check order decides which id is reported: with videoFrame and videoTime both missing, the
      // block breaks at videoFrame.
      id = R.id.videoButton;
      ImageButton videoButton = rootView.findViewById(id);
      if (videoButton == null) {
        break missingId;
      }

      id = R.id.videoController;
      LinearLayout videoController = rootView.findViewById(id);
      if (videoController == null) {
        break missingId;
      }

      id = R.id.videoFrame;
      RelativeLayout videoFrame = rootView.findViewById(id);
      if (videoFrame == null) {
        break missingId;
      }

      id = R.id.videoPoster;
      CustomImageView videoPoster = rootView.findViewById(id);
      if (videoPoster == null) {
        break missingId;
      }

      id = R.id.videoProgressBar;
      ProgressBar videoProgressBar = rootView.findViewById(id);
      if (videoProgressBar == null) {
        break missingId;
      }

      id = R.id.videoScreen;
      ImageButton videoScreen = rootView.findViewById(id);
      if (videoScreen == null) {
        break missingId;
      }

      id = R.id.videoSeekBar;
      SeekBar videoSeekBar = rootView.findViewById(id);
      if (videoSeekBar == null) {
        break missingId;
      }

      id = R.id.videoSurface;
      // findViewById is generic, so a view under videoSurface that is not a VideoView throws
      // ClassCastException here instead of producing the missing-id message.
      VideoView videoSurface = rootView.findViewById(id);
      if (videoSurface == null) {
        break missingId;
      }

      id = R.id.videoTime;
      TextView videoTime = rootView.findViewById(id);
      if (videoTime == null) {
        break missingId;
      }

      // All nine were found; only now is the root cast to RelativeLayout, which throws if the
      // layout root has another type.
      return new VideoplayerBinding((RelativeLayout) rootView, videoButton, videoController,
          videoFrame, videoPoster, videoProgressBar, videoScreen, videoSeekBar, videoSurface,
          videoTime);
    }
    // id holds the lookup that broke out of the block, which getResourceName turns into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
