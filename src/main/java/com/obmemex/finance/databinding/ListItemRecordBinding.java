/*
 * Binds the list_item_record layout, a LinearLayout root with a bookmark toggle, code and name
 * text views, and a wrap container. inflate creates the tree and passes its root to bind. bind
 * finds the four children in order and either returns a holder with all fields set or throws
 * naming the first id missing.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmemex.finance.R;

/**
 * Only bind calls the private constructor, so each field of an instance refers to a view that was
 * actually found.
 */
public final class ListItemRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToggleButton bookmark;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout wrap;

  private ListItemRecordBinding(@NonNull LinearLayout rootView, @NonNull ToggleButton bookmark,
      @NonNull TextView code, @NonNull TextView name, @NonNull RelativeLayout wrap) {
    this.rootView = rootView;
    this.bookmark = bookmark;
    this.code = code;
    this.name = name;
    this.wrap = wrap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while not attaching lets the root's layout attributes be resolved against
    // it. Attaching is left to the flag below.
    View root = inflater.inflate(R.layout.list_item_record, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRecordBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Lookups go bookmark, code, name, wrap. Each sets id before searching, so an early break
    // leaves id on the view that was not found.
    missingId: {
      id = R.id.bookmark;
      ToggleButton bookmark = rootView.findViewById(id);
      if (bookmark == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.wrap;
      RelativeLayout wrap = rootView.findViewById(id);
      if (wrap == null) {
        break missingId;
      }

      // Reached only when all four views were found. Casting the root throws ClassCastException if
      // it is not a LinearLayout.
      return new ListItemRecordBinding((LinearLayout) rootView, bookmark, code, name, wrap);
    }
    // Example: if bookmark and code are found but name is not, id is R.id.name, and the message
    // carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
