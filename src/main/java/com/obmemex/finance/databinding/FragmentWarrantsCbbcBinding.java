/*
 * Binds the fragment_warrants_cbbc layout, a LinearLayout root with a FrameLayout container and a
 * CustomHeaderNavigation tab menu. Either inflate overload goes through bind, which finds both
 * children by id, contentContainer first. If one is missing, bind fails with a
 * NullPointerException naming the first absent id. Otherwise it returns a holder whose three
 * fields stay fixed for its lifetime.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvolin.finance.view.CustomHeaderNavigation;
import com.obmemex.finance.R;

public final class FragmentWarrantsCbbcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null once constructed, since bind throws before creating an instance without it.
   */
  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final CustomHeaderNavigation tabmenu;

  private FragmentWarrantsCbbcBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull CustomHeaderNavigation tabmenu) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.tabmenu = tabmenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWarrantsCbbcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWarrantsCbbcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false regardless of attachToParent: the parent only shapes layout
    // params here, and addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_warrants_cbbc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWarrantsCbbcBinding bind(@NonNull View rootView) {
    // On the first missing required view, breaks out with its id and reports its resource name.
    int id;
    missingId: {
      FrameLayout contentContainer = rootView.findViewById(R.id.content_container);
      // The checks stop at the first gap, so a missing content_container is reported even when
      // tabmenu is also absent.
      if (contentContainer == null) {
        id = R.id.content_container;
        break missingId;
      }
      CustomHeaderNavigation tabmenu = rootView.findViewById(R.id.tabmenu);
      if (tabmenu == null) {
        id = R.id.tabmenu;
        break missingId;
      }
      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new FragmentWarrantsCbbcBinding((LinearLayout) rootView, contentContainer, tabmenu);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message shows
    // a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
