/*
 * Binds the activity_fx_chart layout to typed fields. inflate builds the view tree from the layout
 * and passes its root to bind. bind looks up sixteen required views by id and hands them, with the
 * root, to the private constructor. Every field is final and set once, so an instance always
 * refers to one inflated tree and holds no other state. If the layout lacks any of these ids, bind
 * throws instead of returning a partial binding.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvolin.finance.view.CustomWebView;
import com.obmemex.finance.R;

public final class ActivityFxChartBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind requires it to be a RelativeLayout, and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final TextView bestRate;

  @NonNull
  public final LinearLayout bottomControlWrap;

  @NonNull
  public final TextView change;

  @NonNull
  public final CustomWebView chart;

  @NonNull
  public final TextView lastUpdated;

  /**
   * This is one of four range radio buttons, each bound from its own id (range_30, range_90,
   * range_180, range_360). Fields and lookups follow alphabetical id order, not numeric order.
   */
  @NonNull
  public final RadioButton range180;

  @NonNull
  public final RadioButton range30;

  @NonNull
  public final RadioButton range360;

  @NonNull
  public final RadioButton range90;

  @NonNull
  public final TextView remark;

  @NonNull
  public final RelativeLayout stockDetailWrap;

  @NonNull
  public final TextView title;

  @NonNull
  public final RadioButton type1;

  @NonNull
  public final RadioButton type2;

  @NonNull
  public final RadioButton type3;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityFxChartBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout backBtn,
      @NonNull TextView bestRate, @NonNull LinearLayout bottomControlWrap, @NonNull TextView change,
      @NonNull CustomWebView chart, @NonNull TextView lastUpdated, @NonNull RadioButton range180,
      @NonNull RadioButton range30, @NonNull RadioButton range360, @NonNull RadioButton range90,
      @NonNull TextView remark, @NonNull RelativeLayout stockDetailWrap, @NonNull TextView title,
      @NonNull RadioButton type1, @NonNull RadioButton type2, @NonNull RadioButton type3) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bestRate = bestRate;
    this.bottomControlWrap = bottomControlWrap;
    this.change = change;
    this.chart = chart;
    this.lastUpdated = lastUpdated;
    this.range180 = range180;
    this.range30 = range30;
    this.range360 = range360;
    this.range90 = range90;
    this.remark = remark;
    this.stockDetailWrap = stockDetailWrap;
    this.title = title;
    this.type1 = type1;
    this.type2 = type2;
    this.type3 = type3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFxChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the view is not attached and gets no
    // parent-supplied LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFxChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the layout's own root
    // rather than parent. bind must receive that root.
    View root = inflater.inflate(R.layout.activity_fx_chart, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFxChartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the absent view. For
    // example, if back_btn exists but best_rate does not, id is R.id.best_rate at the break and
    // every later lookup is skipped.
    missingId: {
      id = R.id.back_btn;
      LinearLayout backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.best_rate;
      TextView bestRate = rootView.findViewById(id);
      if (bestRate == null) {
        break missingId;
      }

      id = R.id.bottom_control_wrap;
      LinearLayout bottomControlWrap = rootView.findViewById(id);
      if (bottomControlWrap == null) {
        break missingId;
      }

      id = R.id.change;
      TextView change = rootView.findViewById(id);
      if (change == null) {
        break missingId;
      }

      id = R.id.chart;
      CustomWebView chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.last_updated;
      TextView lastUpdated = rootView.findViewById(id);
      if (lastUpdated == null) {
        break missingId;
      }

      id = R.id.range_180;
      RadioButton range180 = rootView.findViewById(id);
      if (range180 == null) {
        break missingId;
      }

      id = R.id.range_30;
      RadioButton range30 = rootView.findViewById(id);
      if (range30 == null) {
        break missingId;
      }

      id = R.id.range_360;
      RadioButton range360 = rootView.findViewById(id);
      if (range360 == null) {
        break missingId;
      }

      id = R.id.range_90;
      RadioButton range90 = rootView.findViewById(id);
      if (range90 == null) {
        break missingId;
      }

      id = R.id.remark;
      TextView remark = rootView.findViewById(id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.stock_detail_wrap;
      RelativeLayout stockDetailWrap = rootView.findViewById(id);
      if (stockDetailWrap == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type_1;
      RadioButton type1 = rootView.findViewById(id);
      if (type1 == null) {
        break missingId;
      }

      id = R.id.type_2;
      RadioButton type2 = rootView.findViewById(id);
      if (type2 == null) {
        break missingId;
      }

      id = R.id.type_3;
      RadioButton type3 = rootView.findViewById(id);
      if (type3 == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast throws ClassCastException if the
      // given root is not a RelativeLayout.
      return new ActivityFxChartBinding((RelativeLayout) rootView, backBtn, bestRate,
          bottomControlWrap, change, chart, lastUpdated, range180, range30, range360, range90,
          remark, stockDetailWrap, title, type1, type2, type3);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message names the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
