/*
 * Wraps the view tree of the ah_list_footer layout and exposes its three required children as
 * final fields. Both inflate overloads end in bind, and bind can also be given an existing root.
 * bind looks up each child by id, casts the root to LinearLayout and throws at the first missing
 * child. So an instance exists only when every field is non-null.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmemex.finance.R;

public final class AhListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout loadingWrap;

  @NonNull
  public final TextView remarkParityRate;

  @NonNull
  public final TextView remarkSymbol;

  private AhListFooterBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout loadingWrap,
      @NonNull TextView remarkParityRate, @NonNull TextView remarkSymbol) {
    this.rootView = rootView;
    this.loadingWrap = loadingWrap;
    this.remarkParityRate = remarkParityRate;
    this.remarkSymbol = remarkSymbol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AhListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left unattached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AhListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given here only so the inflater can build layout params for the root.
    // Attaching, when asked, is done by hand on the next line, which is why the inflater's own
    // attach flag is false.
    View root = inflater.inflate(R.layout.ah_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AhListFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; a missing view breaks out so that id can be reported.
    int id;
    missingId: {
      id = R.id.loading_wrap;
      RelativeLayout loadingWrap = rootView.findViewById(R.id.loading_wrap);
      if (loadingWrap == null) {
        break missingId;
      }

      id = R.id.remark_parity_rate;
      TextView remarkParityRate = rootView.findViewById(R.id.remark_parity_rate);
      if (remarkParityRate == null) {
        break missingId;
      }

      id = R.id.remark_symbol;
      TextView remarkSymbol = rootView.findViewById(R.id.remark_symbol);
      if (remarkSymbol == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new AhListFooterBinding((LinearLayout) rootView, loadingWrap, remarkParityRate,
          remarkSymbol);
    }
    // Reached only through a break, with id holding the first child not found. If loading_wrap
    // exists but remark_parity_rate does not, the message names remark_parity_rate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
