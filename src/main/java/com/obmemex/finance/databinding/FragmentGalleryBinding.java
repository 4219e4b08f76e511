/*
 * Binds a RelativeLayout screen with a header, a title, a MoreTextView description, a
 * HackyViewPager and a close control. inflate always ends in bind, which looks up these five ids
 * before the private constructor stores them. A binding therefore exists only when the layout
 * contains all of them, and its fields are never reassigned.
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

import com.ralvolin.finance.view.HackyViewPager;
import com.ralvolin.finance.view.MoreTextView;
import com.obmemex.finance.R;

public final class FragmentGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a plain View, so any view type under this id passes the lookup, and callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View close;

  @NonNull
  public final MoreTextView description;

  /**
   * The header is a RelativeLayout and is bound separately from title, so code can act on the
   * whole header or only on the title.
   */
  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final HackyViewPager pager;

  @NonNull
  public final TextView title;

  private FragmentGalleryBinding(@NonNull RelativeLayout rootView, @NonNull View close,
      @NonNull MoreTextView description, @NonNull RelativeLayout header,
      @NonNull HackyViewPager pager, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.description = description;
    this.header = header;
    this.pager = pager;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflated root, not the parent, reaches bind; the explicit
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // Lookups run close, description, header, pager, title, and the first null breaks out with id
    // still holding that view. For example, if only title is absent, all four earlier lookups
    // succeed and the message names title.
    missingId: {
      id = R.id.close;
      View close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.description;
      MoreTextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.pager;
      HackyViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentGalleryBinding((RelativeLayout) rootView, close, description, header,
          pager, title);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
