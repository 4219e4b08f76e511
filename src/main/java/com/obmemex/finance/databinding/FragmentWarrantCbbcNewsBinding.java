/*
 * Holds the inflated fragment_warrant_cbbc_news layout, whose only bound view is its
 * RelativeLayout root. Both inflate overloads create the view and pass it to bind, which does no
 * id lookups and so cannot fail on a missing child.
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

import java.util.Objects;

public final class FragmentWarrantCbbcNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentWarrantCbbcNewsBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWarrantCbbcNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWarrantCbbcNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the parent only supplies layout params.
    // addView attaches afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_warrant_cbbc_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWarrantCbbcNewsBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException carrying "rootView", before the cast
    // below can run.
    Objects.requireNonNull(rootView, "rootView");

    return new FragmentWarrantCbbcNewsBinding((RelativeLayout) rootView);
  }
}
