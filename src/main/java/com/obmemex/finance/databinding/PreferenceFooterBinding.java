/*
 * Binds the preference_footer layout: a LinearLayout root with appCopyright and appVersion
 * TextViews resolved from app ids. bind searches for app_copyright and then app_version. It
 * returns a binding only when both exist and the root casts to LinearLayout.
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

public final class PreferenceFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appCopyright;

  @NonNull
  public final TextView appVersion;

  private PreferenceFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView appCopyright,
      @NonNull TextView appVersion) {
    this.rootView = rootView;
    this.appCopyright = appCopyright;
    this.appVersion = appVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params during inflation even when attachToParent is false. The view
    // is attached only through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.preference_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceFooterBinding bind(@NonNull View rootView) {
    // Because id is reassigned before each lookup, a footer that has app_copyright but lacks
    // app_version leaves id at R.id.app_version, and that name is the one the exception carries.
    int id;
    missingId: {
      id = R.id.app_copyright;
      TextView appCopyright = (TextView) rootView.findViewById(id);
      if (appCopyright == null) {
        break missingId;
      }

      id = R.id.app_version;
      TextView appVersion = (TextView) rootView.findViewById(id);
      if (appVersion == null) {
        break missingId;
      }

      return new PreferenceFooterBinding((LinearLayout) rootView, appCopyright, appVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
