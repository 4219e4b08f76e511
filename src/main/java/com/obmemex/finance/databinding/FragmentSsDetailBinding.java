/*
 * Binds the fragment_ss_detail layout: a LinearLayout root holding a FrameLayout for content and a
 * CustomHeaderNavigation. bind checks content_fragment_wrap and then tabmenu. It throws a
 * NullPointerException naming the first absent id; otherwise the binding holds all three views.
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

public final class FragmentSsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as a plain FrameLayout; anything placed into it later is not tracked by this binding.
   */
  @NonNull
  public final FrameLayout contentFragmentWrap;

  @NonNull
  public final CustomHeaderNavigation tabmenu;

  private FragmentSsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFragmentWrap, @NonNull CustomHeaderNavigation tabmenu) {
    this.rootView = rootView;
    this.contentFragmentWrap = contentFragmentWrap;
    this.tabmenu = tabmenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent build layout params without adding the
    // view. The addView below attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ss_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSsDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both views are missing, only content_fragment_wrap is named, because it is checked
      // first.
      id = R.id.content_fragment_wrap;
      FrameLayout contentFragmentWrap = rootView.findViewById(id);
      if (contentFragmentWrap == null) {
        break missingId;
      }

      id = R.id.tabmenu;
      CustomHeaderNavigation tabmenu = rootView.findViewById(id);
      if (tabmenu == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; any other root type throws ClassCastException
      // instead of the missing-view error.
      return new FragmentSsDetailBinding((LinearLayout) rootView, contentFragmentWrap, tabmenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
