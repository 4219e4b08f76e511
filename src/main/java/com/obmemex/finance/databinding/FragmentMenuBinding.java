/*
 * Binds the fragment_menu layout to typed fields. inflate builds the view tree, bind looks up its
 * two required children and wraps them with the root, and getRoot hands that root back. bind
 * throws if either child is absent, so a constructed instance always holds non-null views.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvolin.finance.view.RadioPlayer;
import com.obmemex.finance.R;

public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioPlayer channel333aLayout;

  @NonNull
  public final GridLayout menuList;

  private FragmentMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioPlayer channel333aLayout, @NonNull GridLayout menuList) {
    this.rootView = rootView;
    this.channel333aLayout = channel333aLayout;
    this.menuList = menuList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params from the parent
    // while returning the layout root rather than the parent. Attaching is done by hand just
    // below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.channel_333a_layout;
      RadioPlayer channel333aLayout = rootView.findViewById(id);
      if (channel333aLayout == null) {
        break missingId;
      }

      id = R.id.menu_list;
      GridLayout menuList = rootView.findViewById(id);
      if (menuList == null) {
        break missingId;
      }

      // The view passed in must itself be a RelativeLayout, or this cast throws ClassCastException
      // even when both children were found.
      return new FragmentMenuBinding((RelativeLayout) rootView, channel333aLayout, menuList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
