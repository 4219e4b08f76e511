/*
 * Wraps the fragment_testing_temp layout, whose binding exposes no child views, only the
 * RelativeLayout root. inflate builds the tree and hands the root to bind, which checks it for
 * null and casts it.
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

public final class FragmentTestingTempBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentTestingTempBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestingTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestingTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the layout root, not parent, is passed to bind.
    View root = inflater.inflate(R.layout.fragment_testing_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestingTempBinding bind(@NonNull View rootView) {
    // Needed because no child lookup here dereferences rootView; without it a null would pass the
    // cast, since casting null succeeds in Java, and would yield a binding whose getRoot returns
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of any type other than RelativeLayout makes this cast throw
    // ClassCastException.
    return new FragmentTestingTempBinding((RelativeLayout) rootView);
  }
}
