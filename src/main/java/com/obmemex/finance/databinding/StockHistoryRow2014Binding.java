/*
 * Binds the stock_history_row2014 layout, whose RelativeLayout root holds a drag handle image, a
 * LinearLayout edit area, a delete Button and a notice ToggleButton. Callers either inflate the
 * layout through one of the two inflate overloads or pass an existing tree to bind. bind looks up
 * the four ids in order and returns a holder whose fields are all non-null, or throws naming the
 * first id it did not find.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmemex.finance.R;

public final class StockHistoryRow2014Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final LinearLayout editViewLeft;

  @NonNull
  public final Button stockHistoryDelete;

  @NonNull
  public final ToggleButton stockHistoryNotice;

  /**
   * Called only from bind, after all four views were found.
   */
  private StockHistoryRow2014Binding(@NonNull RelativeLayout rootView, @NonNull ImageView dragHandle,
      @NonNull LinearLayout editViewLeft, @NonNull Button stockHistoryDelete,
      @NonNull ToggleButton stockHistoryNotice) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.editViewLeft = editViewLeft;
    this.stockHistoryDelete = stockHistoryDelete;
    this.stockHistoryNotice = stockHistoryNotice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockHistoryRow2014Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockHistoryRow2014Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params; the addView
    // below attaches only when the flag asks, and then parent must not be null.
    View root = inflater.inflate(R.layout.stock_history_row2014, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockHistoryRow2014Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which id the exception names: a tree lacking both
      // drag_handle and stock_history_notice reports drag_handle.
      id = R.id.drag_handle;
      ImageView dragHandle = rootView.findViewById(id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.editViewLeft;
      LinearLayout editViewLeft = rootView.findViewById(id);
      if (editViewLeft == null) {
        break missingId;
      }

      id = R.id.stock_history_delete;
      Button stockHistoryDelete = rootView.findViewById(id);
      if (stockHistoryDelete == null) {
        break missingId;
      }

      id = R.id.stock_history_notice;
      ToggleButton stockHistoryNotice = rootView.findViewById(id);
      if (stockHistoryNotice == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even though all
      // four children were found.
      return new StockHistoryRow2014Binding((RelativeLayout) rootView, dragHandle, editViewLeft,
          stockHistoryDelete, stockHistoryNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
