/*
 * Gives typed access to the views of the fragment_header layout, so callers look each one up once
 * instead of calling findViewById repeatedly. Callers get an instance from either inflate
 * overload, which inflates the layout and hands its root to bind, or by calling bind on a root
 * they already have. bind looks up fifteen child views by ID in a fixed order. It builds the
 * binding only when every lookup succeeds, and otherwise throws, naming the first ID it could not
 * find. Every field is final and is set once in the private constructor.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmemex.finance.R;
import com.norderex.countdowns.PieCountDown;

public final class FragmentHeaderBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts whatever view it receives to LinearLayout, so a root of any
   * other type fails with ClassCastException before the constructor runs.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final ImageView closeAlert;

  @NonNull
  public final RelativeLayout headerNewsAlertSection;

  @NonNull
  public final TextView hsceChangeView;

  @NonNull
  public final TextView hsceNormalView;

  @NonNull
  public final TextView hscePertView;

  @NonNull
  public final TextView hsiChangeView;

  @NonNull
  public final TextView hsiDisplayMarketStatus;

  @NonNull
  public final TextView hsiDisplayName;

  @NonNull
  public final TextView hsiNormalView;

  @NonNull
  public final TextView hsiPertView;

  /**
   * Assigning from findViewById's generic return casts to PieCountDown, so a view with this ID but
   * of an unrelated type causes a ClassCastException in bind rather than a null.
   */
  @NonNull
  public final PieCountDown hsiUpdateCountDown;

  @NonNull
  public final RelativeLayout hsiViewFlipperMarketStatus;

  @NonNull
  public final ViewFlipper hsiViewFlipperPageHeadIndex;

  @NonNull
  public final LinearLayout topHsiBarWrapper;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked each
   * argument for null.
   */
  private FragmentHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView alertText,
      @NonNull ImageView closeAlert, @NonNull RelativeLayout headerNewsAlertSection,
      @NonNull TextView hsceChangeView, @NonNull TextView hsceNormalView,
      @NonNull TextView hscePertView, @NonNull TextView hsiChangeView,
      @NonNull TextView hsiDisplayMarketStatus, @NonNull TextView hsiDisplayName,
      @NonNull TextView hsiNormalView, @NonNull TextView hsiPertView,
      @NonNull PieCountDown hsiUpdateCountDown, @NonNull RelativeLayout hsiViewFlipperMarketStatus,
      @NonNull ViewFlipper hsiViewFlipperPageHeadIndex, @NonNull LinearLayout topHsiBarWrapper) {
    this.rootView = rootView;
    this.alertText = alertText;
    this.closeAlert = closeAlert;
    this.headerNewsAlertSection = headerNewsAlertSection;
    this.hsceChangeView = hsceChangeView;
    this.hsceNormalView = hsceNormalView;
    this.hscePertView = hscePertView;
    this.hsiChangeView = hsiChangeView;
    this.hsiDisplayMarketStatus = hsiDisplayMarketStatus;
    this.hsiDisplayName = hsiDisplayName;
    this.hsiNormalView = hsiNormalView;
    this.hsiPertView = hsiPertView;
    this.hsiUpdateCountDown = hsiUpdateCountDown;
    this.hsiViewFlipperMarketStatus = hsiViewFlipperMarketStatus;
    this.hsiViewFlipperPageHeadIndex = hsiViewFlipperPageHeadIndex;
    this.topHsiBarWrapper = topHsiBarWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so inflate returns the layout root itself rather than the parent, which
    // is what bind needs. A non-null parent is still used to generate the root's layout params;
    // attaching, when requested, happens on the next lines by hand.
    View root = inflater.inflate(R.layout.fragment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so an exception here leaves the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHeaderBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so that after a break it still holds the ID of the view that
    // was missing.
    int id;
    // Labeled block: a failed lookup breaks straight to the error path below. The block's last
    // statement returns, so a break is the only way control reaches the code after it.
    missingId: {
      id = R.id.alertText;
      TextView alertText = rootView.findViewById(id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.closeAlert;
      ImageView closeAlert = rootView.findViewById(id);
      if (closeAlert == null) {
        break missingId;
      }

      id = R.id.header_news_alert_section;
      RelativeLayout headerNewsAlertSection = rootView.findViewById(id);
      if (headerNewsAlertSection == null) {
        break missingId;
      }

      id = R.id.hsceChangeView;
      TextView hsceChangeView = rootView.findViewById(id);
      if (hsceChangeView == null) {
        break missingId;
      }

      id = R.id.hsceNormalView;
      TextView hsceNormalView = rootView.findViewById(id);
      if (hsceNormalView == null) {
        break missingId;
      }

      id = R.id.hscePertView;
      TextView hscePertView = rootView.findViewById(id);
      if (hscePertView == null) {
        break missingId;
      }

      id = R.id.hsiChangeView;
      TextView hsiChangeView = rootView.findViewById(id);
      if (hsiChangeView == null) {
        break missingId;
      }

      id = R.id.hsiDisplayMarketStatus;
      TextView hsiDisplayMarketStatus = rootView.findViewById(id);
      if (hsiDisplayMarketStatus == null) {
        break missingId;
      }

      id = R.id.hsiDisplayName;
      TextView hsiDisplayName = rootView.findViewById(id);
      if (hsiDisplayName == null) {
        break missingId;
      }

      id = R.id.hsiNormalView;
      TextView hsiNormalView = rootView.findViewById(id);
      if (hsiNormalView == null) {
        break missingId;
      }

      id = R.id.hsiPertView;
      TextView hsiPertView = rootView.findViewById(id);
      if (hsiPertView == null) {
        break missingId;
      }

      id = R.id.hsiUpdateCountDown;
      PieCountDown hsiUpdateCountDown = rootView.findViewById(id);
      if (hsiUpdateCountDown == null) {
        break missingId;
      }

      id = R.id.hsiViewFlipperMarketStatus;
      RelativeLayout hsiViewFlipperMarketStatus = rootView.findViewById(id);
      if (hsiViewFlipperMarketStatus == null) {
        break missingId;
      }

      id = R.id.hsiViewFlipperPageHeadIndex;
      ViewFlipper hsiViewFlipperPageHeadIndex = rootView.findViewById(id);
      if (hsiViewFlipperPageHeadIndex == null) {
        break missingId;
      }

      id = R.id.top_hsi_bar_wrapper;
      LinearLayout topHsiBarWrapper = rootView.findViewById(id);
      if (topHsiBarWrapper == null) {
        break missingId;
      }

      return new FragmentHeaderBinding((LinearLayout) rootView, alertText, closeAlert,
          headerNewsAlertSection, hsceChangeView, hsceNormalView, hscePertView, hsiChangeView,
          hsiDisplayMarketStatus, hsiDisplayName, hsiNormalView, hsiPertView, hsiUpdateCountDown,
          hsiViewFlipperMarketStatus, hsiViewFlipperPageHeadIndex, topHsiBarWrapper);
    }
    // Turns the numeric ID into its full package:type/entry resource name, so the message names
    // the view instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in lookup order is reported. For example, if both closeAlert and
    // hsiDisplayName are absent, only closeAlert's name appears, because the later lookup never
    // runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
