/*
 * Binds the activity_native_browser layout. inflate creates the tree and passes its root to bind.
 * bind finds four required views by id (a back button, a CustomWebView, a header container and a
 * title) and stores them in final fields. If any id is missing, bind throws rather than return a
 * partial binding.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvolin.finance.view.CustomWebView;
import com.obmemex.finance.R;

public final class ActivityNativeBrowserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final CustomWebView contentWebview;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView title;

  private ActivityNativeBrowserBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backBtn, @NonNull CustomWebView contentWebview,
      @NonNull RelativeLayout header, @NonNull TextView title) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.contentWebview = contentWebview;
    this.header = header;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNativeBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNativeBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the returned view is the layout root that bind needs.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_native_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNativeBrowserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break leaves id naming the absent view. For example, if content_webview is missing, id
    // holds R.id.content_webview and header and title are never searched.
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.content_webview;
      CustomWebView contentWebview = rootView.findViewById(id);
      if (contentWebview == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four views exist. The cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new ActivityNativeBrowserBinding((RelativeLayout) rootView, backBtn, contentWebview,
          header, title);
    }
    // Resolves the id to its package:type/entry name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
