/*
 * Binds the my_stock_list_footer layout, a LinearLayout root with one text view, remark_tv.
 * inflate builds the tree and passes its root to bind. bind finds the text view or throws with its
 * resource name, then returns the holder with both fields set.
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

public final class MyStockListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView remarkTv;

  private MyStockListFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView remarkTv) {
    this.rootView = rootView;
    this.remarkTv = remarkTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyStockListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyStockListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root's layout attributes be turned into params for
    // that parent. Attaching is a separate step and needs a non-null parent.
    View root = inflater.inflate(R.layout.my_stock_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyStockListFooterBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Only remark_tv is looked up, so an early exit from the block always means that view is
    // absent.
    missingId: {
      id = R.id.remark_tv;
      TextView remarkTv = rootView.findViewById(id);
      if (remarkTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new MyStockListFooterBinding((LinearLayout) rootView, remarkTv);
    }
    // getResourceName maps the int id to its resource name, so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
