/*
 * Binds the webview widget layout to a typed object holding a WebView and a CustomProgressBar.
 * inflate adds the layout's views directly into the given parent and binds against that parent, so
 * the parent becomes the binding's root. bind requires both views, checking the WebView first; the
 * first one missing causes a NullPointerException naming its resource.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.obmemex.finance.R;

import general.layout.CustomProgressBar;

public final class WidgetWebviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final WebView customWebview;

  @NonNull
  public final CustomProgressBar customWebviewProgressBar;

  private WidgetWebviewBinding(@NonNull View rootView, @NonNull WebView customWebview,
      @NonNull CustomProgressBar customWebviewProgressBar) {
    this.rootView = rootView;
    this.customWebview = customWebview;
    this.customWebviewProgressBar = customWebviewProgressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is rejected here before
    // inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the inflated views to parent, so lookups are made from parent.
    inflater.inflate(R.layout.widget_webview, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.custom_webview;
      WebView customWebview = rootView.findViewById(id);
      if (customWebview == null) {
        break missingId;
      }

      // id is reassigned before each lookup so the error path reports whichever view failed.
      id = R.id.custom_webview_progress_bar;
      CustomProgressBar customWebviewProgressBar = rootView.findViewById(id);
      if (customWebviewProgressBar == null) {
        break missingId;
      }

      return new WidgetWebviewBinding(rootView, customWebview, customWebviewProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
