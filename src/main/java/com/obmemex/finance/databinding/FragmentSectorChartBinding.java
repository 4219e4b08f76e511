/*
 * Binds the fragment_sector_chart layout, a LinearLayout root with three required LinearLayout
 * children. Both inflate overloads lead to bind, which looks the children up in the order
 * chartbar, remark_wrap1, remark_wrap2. It throws on the first one that is absent; otherwise it
 * builds an immutable holder of all four views.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmemex.finance.R;

public final class FragmentSectorChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chartbar;

  @NonNull
  public final LinearLayout remarkWrap1;

  @NonNull
  public final LinearLayout remarkWrap2;

  private FragmentSectorChartBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout chartbar,
      @NonNull LinearLayout remarkWrap1, @NonNull LinearLayout remarkWrap2) {
    this.rootView = rootView;
    this.chartbar = chartbar;
    this.remarkWrap1 = remarkWrap1;
    this.remarkWrap2 = remarkWrap2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectorChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectorChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params. Attaching happens in the next step, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sector_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectorChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chartbar;
      LinearLayout chartbar = rootView.findViewById(id);
      if (chartbar == null) {
        break missingId;
      }

      id = R.id.remark_wrap1;
      LinearLayout remarkWrap1 = rootView.findViewById(id);
      if (remarkWrap1 == null) {
        break missingId;
      }

      id = R.id.remark_wrap2;
      LinearLayout remarkWrap2 = rootView.findViewById(id);
      if (remarkWrap2 == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout. Any other root type makes bind
      // fail with ClassCastException instead of the missing-view error below.
      return new FragmentSectorChartBinding((LinearLayout) rootView, chartbar, remarkWrap1,
          remarkWrap2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
