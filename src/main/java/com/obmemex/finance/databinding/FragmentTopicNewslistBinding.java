/*
 * Wraps the fragment_topic_newslist layout, which exposes no child views, so the holder carries
 * only its root RelativeLayout. The one-argument inflate delegates with no parent and no
 * attachment, and every path ends in bind.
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

public final class FragmentTopicNewslistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentTopicNewslistBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicNewslistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicNewslistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params derived from the
    // parent. The view is added afterwards only on request.
    View root = inflater.inflate(R.layout.fragment_topic_newslist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicNewslistBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only input rejected here, as a
    // NullPointerException whose message is "rootView".
    Objects.requireNonNull(rootView, "rootView");

    return new FragmentTopicNewslistBinding((RelativeLayout) rootView);
  }
}
