/*
 * Wraps the host_news2014 layout, which puts a ViewPager and a CirclePageIndicator inside a
 * RelativeLayout container under a RelativeLayout root. inflate builds the tree and passes it to
 * bind, which looks up the three children in order. It builds the binding only when all three are
 * found; otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id. The private constructor keeps every instance tied to that check.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.obmemex.finance.R;
import com.norderex.CirclePageIndicator;

public final class HostNews2014Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ViewPager hostNewsHorizontalPager;

  @NonNull
  public final CirclePageIndicator indicator;

  private HostNews2014Binding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull ViewPager hostNewsHorizontalPager, @NonNull CirclePageIndicator indicator) {
    this.rootView = rootView;
    this.container = container;
    this.hostNewsHorizontalPager = hostNewsHorizontalPager;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HostNews2014Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is left detached and takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HostNews2014Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always skips attaching, so the parent is used only for layout params; attaching
    // happens in the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.host_news2014, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HostNews2014Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first miss; for example, with container present but
      // hostNewsHorizontalPager absent, the message names hostNewsHorizontalPager and indicator is
      // not checked.
      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.hostNewsHorizontalPager;
      ViewPager hostNewsHorizontalPager = rootView.findViewById(id);
      if (hostNewsHorizontalPager == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      // Casting the root means any root class other than RelativeLayout fails here with a
      // ClassCastException.
      return new HostNews2014Binding((RelativeLayout) rootView, container, hostNewsHorizontalPager,
          indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
