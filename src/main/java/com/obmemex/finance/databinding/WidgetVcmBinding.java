/*
 * Wraps the widget_vcm layout: a LinearLayout root with four TextViews for cooling end time,
 * cooling start time, lower/upper price and reference price. The inflate overloads inflate the
 * layout and pass the root to bind, which can also be called with a root inflated elsewhere. bind
 * searches the four ids in a fixed order and throws on the first one absent, so each returned
 * binding holds every view.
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

public final class WidgetVcmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vcmCoolingEndTime;

  @NonNull
  public final TextView vcmCoolingStartTime;

  @NonNull
  public final TextView vcmLowerUpperPrice;

  @NonNull
  public final TextView vcmReferencePrice;

  private WidgetVcmBinding(@NonNull LinearLayout rootView, @NonNull TextView vcmCoolingEndTime,
      @NonNull TextView vcmCoolingStartTime, @NonNull TextView vcmLowerUpperPrice,
      @NonNull TextView vcmReferencePrice) {
    this.rootView = rootView;
    this.vcmCoolingEndTime = vcmCoolingEndTime;
    this.vcmCoolingStartTime = vcmCoolingStartTime;
    this.vcmLowerUpperPrice = vcmLowerUpperPrice;
    this.vcmReferencePrice = vcmReferencePrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetVcmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetVcmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater builds layout params from parent but does not attach the view; attaching waits
    // for addView, which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.widget_vcm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetVcmBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each findViewById, so on break it holds the id of the first view that
    // could not be found.
    missingId: {
      id = R.id.vcm_cooling_end_time;
      TextView vcmCoolingEndTime = rootView.findViewById(id);
      if (vcmCoolingEndTime == null) {
        break missingId;
      }

      id = R.id.vcm_cooling_start_time;
      TextView vcmCoolingStartTime = rootView.findViewById(id);
      if (vcmCoolingStartTime == null) {
        break missingId;
      }

      id = R.id.vcm_lower_upper_price;
      TextView vcmLowerUpperPrice = rootView.findViewById(id);
      if (vcmLowerUpperPrice == null) {
        break missingId;
      }

      // The reference price is searched last, so a message naming it means the three earlier views
      // were all found.
      id = R.id.vcm_reference_price;
      TextView vcmReferencePrice = rootView.findViewById(id);
      if (vcmReferencePrice == null) {
        break missingId;
      }

      // Casting to LinearLayout requires that root type and throws ClassCastException for any
      // other.
      return new WidgetVcmBinding((LinearLayout) rootView, vcmCoolingEndTime, vcmCoolingStartTime,
          vcmLowerUpperPrice, vcmReferencePrice);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
