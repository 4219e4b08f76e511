/*
 * Binds the fragment_main layout: a RelativeLayout root with one required ImageView. inflate
 * inflates the layout, optionally attaches it to the given parent, and passes the root to bind.
 * bind finds section_view and returns the binding, or throws with the ID's resource name when that
 * view is absent.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmemex.finance.R;

public final class FragmentMainBinding implements ViewBinding {
  /**
   * Must be a RelativeLayout, because bind casts the root it receives to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView sectionView;

  private FragmentMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView sectionView) {
    this.rootView = rootView;
    this.sectionView = sectionView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup. A view with this ID that is not an ImageView causes a ClassCastException
      // rather than reaching the missing-ID path.
      id = R.id.section_view;
      ImageView sectionView = rootView.findViewById(id);
      if (sectionView == null) {
        break missingId;
      }

      // Reached only when sectionView is non-null, so the constructor's @NonNull contract holds.
      return new FragmentMainBinding((RelativeLayout) rootView, sectionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
