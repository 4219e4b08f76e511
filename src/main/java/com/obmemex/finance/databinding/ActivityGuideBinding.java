/*
 * Binds the activity_guide layout. bind looks up five required views by id, among them a
 * CirclePageIndicator and a CustomViewPagerWrapContent pager, and inflate routes a freshly
 * inflated tree through bind. A missing view stops the binding with a NullPointerException that
 * names its id.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvolin.finance.view.CustomViewPagerWrapContent;
import com.obmemex.finance.R;
import com.norderex.CirclePageIndicator;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomWrap;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnSkip;

  /**
   * Typed as CirclePageIndicator, so the view with id indicator must be that class or a subclass.
   * Otherwise the assignment from findViewById in bind throws ClassCastException.
   */
  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final CustomViewPagerWrapContent pager;

  private ActivityGuideBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomWrap,
      @NonNull ImageView btnClose, @NonNull ImageView btnSkip,
      @NonNull CirclePageIndicator indicator, @NonNull CustomViewPagerWrapContent pager) {
    this.rootView = rootView;
    this.bottomWrap = bottomWrap;
    this.btnClose = btnClose;
    this.btnSkip = btnSkip;
    this.indicator = indicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root rather than parent. If attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each search, so a break carries the missing view's id. For example, if
    // btn_close is absent, id is R.id.btn_close and btn_skip, indicator and pager are never
    // searched.
    missingId: {
      id = R.id.bottom_wrap;
      LinearLayout bottomWrap = rootView.findViewById(id);
      if (bottomWrap == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      ImageView btnSkip = rootView.findViewById(id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      CustomViewPagerWrapContent pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // Runs only when all five views were found. The root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new ActivityGuideBinding((RelativeLayout) rootView, bottomWrap, btnClose, btnSkip,
          indicator, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
