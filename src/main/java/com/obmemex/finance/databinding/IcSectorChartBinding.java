/*
 * Wraps the ic_sector_chart layout, a LinearLayout root holding five chart views and a name
 * TextView, and exposes them as final public fields. inflate builds the tree and passes it to
 * bind, which looks up the six children in order. The binding is built only after every lookup
 * succeeds; the first missing id ends the method with a NullPointerException naming it. All
 * instances come from bind, since the constructor is private.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmemex.finance.R;

public final class IcSectorChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * chart1 to chart5 are typed as plain View, so bind accepts a view of any class under these ids,
   * and callers must cast before using anything subclass-specific.
   */
  @NonNull
  public final View chart1;

  @NonNull
  public final View chart2;

  @NonNull
  public final View chart3;

  @NonNull
  public final View chart4;

  @NonNull
  public final View chart5;

  @NonNull
  public final TextView chartname;

  private IcSectorChartBinding(@NonNull LinearLayout rootView, @NonNull View chart1,
      @NonNull View chart2, @NonNull View chart3, @NonNull View chart4, @NonNull View chart5,
      @NonNull TextView chartname) {
    this.rootView = rootView;
    this.chart1 = chart1;
    this.chart2 = chart2;
    this.chart3 = chart3;
    this.chart4 = chart4;
    this.chart5 = chart5;
    this.chartname = chartname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IcSectorChartBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IcSectorChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so the parent only supplies layout params, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ic_sector_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IcSectorChartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first miss; if chart1 to chart3 exist but chart4 does not, the message
      // names chart4, and chart5 and chartname are never looked up.
      id = R.id.chart1;
      View chart1 = rootView.findViewById(id);
      if (chart1 == null) {
        break missingId;
      }

      id = R.id.chart2;
      View chart2 = rootView.findViewById(id);
      if (chart2 == null) {
        break missingId;
      }

      id = R.id.chart3;
      View chart3 = rootView.findViewById(id);
      if (chart3 == null) {
        break missingId;
      }

      id = R.id.chart4;
      View chart4 = rootView.findViewById(id);
      if (chart4 == null) {
        break missingId;
      }

      id = R.id.chart5;
      View chart5 = rootView.findViewById(id);
      if (chart5 == null) {
        break missingId;
      }

      id = R.id.chartname;
      TextView chartname = rootView.findViewById(id);
      if (chartname == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException.
      return new IcSectorChartBinding((LinearLayout) rootView, chart1, chart2, chart3, chart4,
          chart5, chartname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
