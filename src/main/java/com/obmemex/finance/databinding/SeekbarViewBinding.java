/*
 * Binds the seekbar_view layout, a LinearLayout holding an EditText, a SeekBar and a TextView, to
 * typed final fields. Both inflate overloads hand the new root to bind, which finds the three
 * children in order and throws a NullPointerException naming the first absent one. bind does not
 * link the seek bar and the edit field, so keeping them in step is left to the caller.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmemex.finance.R;

public final class SeekbarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edit;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView text;

  private SeekbarViewBinding(@NonNull LinearLayout rootView, @NonNull EditText edit,
      @NonNull SeekBar seekbar, @NonNull TextView text) {
    this.rootView = rootView;
    this.edit = edit;
    this.seekbar = seekbar;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeekbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.seekbar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekbarViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If edit is present but seekbar and text are not, id equals R.id.seekbar at the break, so the
    // message names seekbar and text is never looked up.
    missingId: {
      id = R.id.edit;
      EditText edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = rootView.findViewById(id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new SeekbarViewBinding((LinearLayout) rootView, edit, seekbar, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
