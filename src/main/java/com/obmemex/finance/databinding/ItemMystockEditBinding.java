/*
 * Gives typed access to the views of the item_mystock_edit layout. Either inflate overload builds
 * the view tree and passes its root to bind. bind looks up six child views by id in a fixed order
 * and stops at the first one missing. It then either wraps them all in a new holder whose fields
 * never change, or throws with that view's resource name.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obmemex.finance.R;

/**
 * Instances are created only through bind, because the constructor is private, so every holder
 * that exists has all six view fields set and non-null.
 */
public final class ItemMystockEditBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It is typed as ConstraintLayout because bind casts the
   * root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final TextView relatedNewsCounter;

  @NonNull
  public final TextView stockCode;

  @NonNull
  public final Button stockHistoryDelete;

  @NonNull
  public final ToggleButton stockHistoryNotice;

  @NonNull
  public final TextView stockName;

  private ItemMystockEditBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dragHandle,
      @NonNull TextView relatedNewsCounter, @NonNull TextView stockCode,
      @NonNull Button stockHistoryDelete, @NonNull ToggleButton stockHistoryNotice,
      @NonNull TextView stockName) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.relatedNewsCounter = relatedNewsCounter;
    this.stockCode = stockCode;
    this.stockHistoryDelete = stockHistoryDelete;
    this.stockHistoryNotice = stockHistoryNotice;
    this.stockName = stockName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is left detached,
   * so the caller must add it somewhere.
   */
  @NonNull
  public static ItemMystockEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMystockEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params for the root from
    // parent, so the root's layout attributes take effect. Attaching is a separate step below.
    View root = inflater.inflate(R.layout.item_mystock_edit, parent, false);
    // If attachToParent is true, parent must not be null; a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMystockEditBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Each step stores its id before the lookup and leaves the block on null. Control therefore
    // reaches the throw below with id naming the failed lookup, and the return inside runs only
    // when all six lookups succeed.
    missingId: {
      id = R.id.drag_handle;
      ImageView dragHandle = rootView.findViewById(id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.related_news_counter;
      TextView relatedNewsCounter = rootView.findViewById(id);
      if (relatedNewsCounter == null) {
        break missingId;
      }

      id = R.id.stock_code;
      TextView stockCode = rootView.findViewById(id);
      if (stockCode == null) {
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

      id = R.id.stock_name;
      TextView stockName = rootView.findViewById(id);
      if (stockName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view passed in is not a ConstraintLayout, even
      // if every child was found.
      return new ItemMystockEditBinding((ConstraintLayout) rootView, dragHandle,
          relatedNewsCounter, stockCode, stockHistoryDelete, stockHistoryNotice, stockName);
    }
    // Example: if drag_handle and related_news_counter are found but stock_code is not, id is
    // R.id.stock_code, and getResourceName turns it into that id's full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
