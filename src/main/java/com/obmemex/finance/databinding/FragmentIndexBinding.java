/*
 * Binds the fragment_index layout, whose LinearLayout root holds a single required navigation
 * view. Both inflate overloads inflate the layout and pass the root to bind. bind looks up
 * stock_idx_menu, then either wraps the two views or throws with that ID's resource name.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvolin.finance.view.CustomHeaderNavigation;
import com.obmemex.finance.R;

public final class FragmentIndexBinding implements ViewBinding {
  /**
   * Root of the layout; bind's cast requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomHeaderNavigation stockIdxMenu;

  private FragmentIndexBinding(@NonNull LinearLayout rootView,
      @NonNull CustomHeaderNavigation stockIdxMenu) {
    this.rootView = rootView;
    this.stockIdxMenu = stockIdxMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndexBinding bind(@NonNull View rootView) {
    // Holds the single ID looked up, so the error path can name it after a break.
    int id;
    missingId: {
      id = R.id.stock_idx_menu;
      CustomHeaderNavigation stockIdxMenu = rootView.findViewById(id);
      if (stockIdxMenu == null) {
        break missingId;
      }

      // Also throws ClassCastException if the root is not a LinearLayout, even when the child was
      // found.
      return new FragmentIndexBinding((LinearLayout) rootView, stockIdxMenu);
    }
    // Reached only through the break above, so id is always R.id.stock_idx_menu here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
