/*
 * Wraps the radioplayer layout so callers reach its children through typed final fields instead of
 * repeated lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds each required child below that root, then either constructs the binding or throws naming
 * the first child it could not find. Since the private constructor is reached only from bind, an
 * instance holds non-null references to all six children and the root.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obmemex.finance.R;

public final class RadioplayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView audioTitle;

  @NonNull
  public final ImageView icons;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView now333;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ProgressBar progressBar;

  private RadioplayerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView audioTitle,
      @NonNull ImageView icons, @NonNull View line, @NonNull ImageView now333,
      @NonNull ImageView playButton, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.audioTitle = audioTitle;
    this.icons = icons;
    this.line = line;
    this.now333 = now333;
    this.playButton = playButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioplayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root LayoutParams generated by
    // parent, while the flag below decides whether it is added. With attachToParent true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.radioplayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioplayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in this fixed order, so if icons and play_button are both absent, id still holds
    // R.id.icons at the break and only that name is reported.
    missingId: {
      id = R.id.audio_title;
      TextView audioTitle = rootView.findViewById(id);
      if (audioTitle == null) {
        break missingId;
      }

      id = R.id.icons;
      ImageView icons = rootView.findViewById(id);
      if (icons == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.now333;
      ImageView now333 = rootView.findViewById(id);
      if (now333 == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new RadioplayerBinding((ConstraintLayout) rootView, audioTitle, icons, line, now333,
          playButton, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
