/*
 * Wraps the fragment_sector_news layout, which exposes no child views, so the binding carries only
 * its RelativeLayout root for getRoot.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmemex.finance.R;

public final class FragmentSectorNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentSectorNewsBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectorNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectorNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sector_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectorNewsBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation. The cast below still
    // requires the root to be a RelativeLayout and throws ClassCastException otherwise.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentSectorNewsBinding((RelativeLayout) rootView);
  }
}
