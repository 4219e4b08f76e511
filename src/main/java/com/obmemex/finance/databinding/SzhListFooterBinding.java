/*
 * Binds the szh_list_footer layout: a LinearLayout root with a RelativeLayout loading_wrap and a
 * parity_rate_tv text view. The inflate overloads create the tree and pass it to bind. bind checks
 * loading_wrap, then parity_rate_tv, and either returns the holder or throws naming the first
 * missing id.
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

public final class SzhListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout loadingWrap;

  @NonNull
  public final TextView parityRateTv;

  private SzhListFooterBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout loadingWrap, @NonNull TextView parityRateTv) {
    this.rootView = rootView;
    this.loadingWrap = loadingWrap;
    this.parityRateTv = parityRateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SzhListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SzhListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while
    // leaving attachment to the flag below.
    View root = inflater.inflate(R.layout.szh_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SzhListFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If both views are missing, only loading_wrap is named, since the block exits at the first
      // failure.
      id = R.id.loading_wrap;
      RelativeLayout loadingWrap = rootView.findViewById(id);
      if (loadingWrap == null) {
        break missingId;
      }

      id = R.id.parity_rate_tv;
      TextView parityRateTv = rootView.findViewById(id);
      if (parityRateTv == null) {
        break missingId;
      }

      return new SzhListFooterBinding((LinearLayout) rootView, loadingWrap, parityRateTv);
    }
    // id still holds the lookup that broke out, which getResourceName turns into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
