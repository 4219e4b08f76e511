/*
 * Binds a parent layout made of a FrameLayout content container and a CustomHeaderNavigation
 * header. Both inflate methods hand the new root to bind, which finds both views by id before
 * calling the private constructor, so once an instance exists neither field is null.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvolin.finance.view.CustomHeaderNavigation;
import com.obmemex.finance.R;

public final class FragmentExpertParentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentFragment;

  @NonNull
  public final CustomHeaderNavigation tabmenu;

  private FragmentExpertParentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentFragment, @NonNull CustomHeaderNavigation tabmenu) {
    this.rootView = rootView;
    this.contentFragment = contentFragment;
    this.tabmenu = tabmenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpertParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpertParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the root's layout parameters here; attaching is done separately so the
    // inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_expert_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpertParentBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // content_fragment is checked before tabmenu, and a failed lookup breaks out with id still set
    // to the absent view, so the error names exactly that id.
    missingId: {
      id = R.id.content_fragment;
      FrameLayout contentFragment = rootView.findViewById(id);
      if (contentFragment == null) {
        break missingId;
      }

      id = R.id.tabmenu;
      CustomHeaderNavigation tabmenu = rootView.findViewById(id);
      if (tabmenu == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentExpertParentBinding((RelativeLayout) rootView, contentFragment, tabmenu);
    }
    // Turns the id that failed into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
