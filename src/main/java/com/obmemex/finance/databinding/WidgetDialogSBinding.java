/*
 * Exposes typed references to the nine LinearLayout children of the widget_dialog_s layout and to
 * its LinearLayout root, so callers can reach each one without their own lookups. The inflate
 * methods build the tree from that layout and pass its root to bind. bind resolves all nine
 * children by id before constructing the binding, so a binding never exists with some children
 * unresolved. All fields are final, so a binding stays tied to the tree it was built from.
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

@SuppressWarnings({"NullableProblems", "unused"})
public final class WidgetDialogSBinding implements ViewBinding {
  // Kept private and returned through getRoot; the public fields are views found inside its tree.
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout customDialogBreakingBottom;

  @NonNull
  public final LinearLayout customDialogBreakingTop;

  @NonNull
  public final LinearLayout customDialogDeathCross;

  @NonNull
  public final LinearLayout customDialogGoldenCross;

  @NonNull
  public final LinearLayout customDialogInterest;

  @NonNull
  public final LinearLayout customDialogSh;

  @NonNull
  public final LinearLayout customDialogWeek52Highest;

  @NonNull
  public final LinearLayout customDialogWeek52Lowest;

  @NonNull
  public final LinearLayout customDialogZh;

  private WidgetDialogSBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customDialogBreakingBottom,
      @NonNull LinearLayout customDialogBreakingTop,
      @NonNull LinearLayout customDialogDeathCross,
      @NonNull LinearLayout customDialogGoldenCross,
      @NonNull LinearLayout customDialogInterest, @NonNull LinearLayout customDialogSh,
      @NonNull LinearLayout customDialogWeek52Highest,
      @NonNull LinearLayout customDialogWeek52Lowest, @NonNull LinearLayout customDialogZh) {
    this.rootView = rootView;
    this.customDialogBreakingBottom = customDialogBreakingBottom;
    this.customDialogBreakingTop = customDialogBreakingTop;
    this.customDialogDeathCross = customDialogDeathCross;
    this.customDialogGoldenCross = customDialogGoldenCross;
    this.customDialogInterest = customDialogInterest;
    this.customDialogSh = customDialogSh;
    this.customDialogWeek52Highest = customDialogWeek52Highest;
    this.customDialogWeek52Lowest = customDialogWeek52Lowest;
    this.customDialogZh = customDialogZh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDialogSBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the tree is built without a parent and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDialogSBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means parent only provides layout params
    // during inflation. When attachToParent is true, the root is added as the last child of
    // parent, which then must not be null.
    @NonNull View root = inflater.inflate(R.layout.widget_dialog_s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDialogSBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // naming that view. The nine checks run in declaration order, so when several views are absent
    // only the first one is reported, starting from R.id.custom_dialog_breaking_bottom.
    missingId: {
      id = R.id.custom_dialog_breaking_bottom;
      LinearLayout customDialogBreakingBottom = rootView.findViewById(id);
      if (customDialogBreakingBottom == null) {
        break missingId;
      }

      id = R.id.custom_dialog_breaking_top;
      LinearLayout customDialogBreakingTop = rootView.findViewById(id);
      if (customDialogBreakingTop == null) {
        break missingId;
      }

      id = R.id.custom_dialog_death_cross;
      LinearLayout customDialogDeathCross = rootView.findViewById(id);
      if (customDialogDeathCross == null) {
        break missingId;
      }

      id = R.id.custom_dialog_golden_cross;
      LinearLayout customDialogGoldenCross = rootView.findViewById(id);
      if (customDialogGoldenCross == null) {
        break missingId;
      }

      id = R.id.custom_dialog_interest;
      LinearLayout customDialogInterest = rootView.findViewById(id);
      if (customDialogInterest == null) {
        break missingId;
      }

      id = R.id.custom_dialog_sh;
      LinearLayout customDialogSh = rootView.findViewById(id);
      if (customDialogSh == null) {
        break missingId;
      }

      id = R.id.custom_dialog_week_52_highest;
      LinearLayout customDialogWeek52Highest = rootView.findViewById(id);
      if (customDialogWeek52Highest == null) {
        break missingId;
      }

      id = R.id.custom_dialog_week_52_lowest;
      LinearLayout customDialogWeek52Lowest = rootView.findViewById(id);
      if (customDialogWeek52Lowest == null) {
        break missingId;
      }

      id = R.id.custom_dialog_zh;
      LinearLayout customDialogZh = rootView.findViewById(id);
      if (customDialogZh == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nine lookups succeed; a root of another
      // type would throw ClassCastException here.
      return new WidgetDialogSBinding((LinearLayout) rootView, customDialogBreakingBottom,
          customDialogBreakingTop, customDialogDeathCross, customDialogGoldenCross,
          customDialogInterest, customDialogSh, customDialogWeek52Highest, customDialogWeek52Lowest,
          customDialogZh);
    }
    // Converts the int id into its resource name, so the exception message names the missing view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
