/*
 * Binds the custom_actionbar layout, a RelativeLayout root with eleven required children of mixed
 * types, including CustomSearchView and AutoScaleTextView. Both inflate overloads inflate this
 * layout and pass the root to bind. bind resolves the children one by one in the order the fields
 * are declared, recording each id before its lookup. The first child not found ends the block, and
 * its resource name goes into a NullPointerException. Only when all eleven are present does it
 * call the private constructor.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvolin.finance.view.CustomSearchView;
import com.obmemex.finance.R;

import general.layout.AutoScaleTextView;

public final class CustomActionbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton actionBackSimple;

  @NonNull
  public final Button actionCurrencyExchange;

  @NonNull
  public final Button actionQuote;

  @NonNull
  public final CustomSearchView actionSearch;

  @NonNull
  public final TextView actionShare;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final AutoScaleTextView actionTitle;

  @NonNull
  public final RelativeLayout menuBtn;

  @NonNull
  public final ImageView menuBtnImg;

  @NonNull
  public final ImageView redPoint;

  @NonNull
  public final FrameLayout rightWrapper;

  private CustomActionbarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton actionBackSimple, @NonNull Button actionCurrencyExchange,
      @NonNull Button actionQuote, @NonNull CustomSearchView actionSearch,
      @NonNull TextView actionShare, @NonNull TextView actionText,
      @NonNull AutoScaleTextView actionTitle, @NonNull RelativeLayout menuBtn,
      @NonNull ImageView menuBtnImg, @NonNull ImageView redPoint,
      @NonNull FrameLayout rightWrapper) {
    this.rootView = rootView;
    this.actionBackSimple = actionBackSimple;
    this.actionCurrencyExchange = actionCurrencyExchange;
    this.actionQuote = actionQuote;
    this.actionSearch = actionSearch;
    this.actionShare = actionShare;
    this.actionText = actionText;
    this.actionTitle = actionTitle;
    this.menuBtn = menuBtn;
    this.menuBtnImg = menuBtnImg;
    this.redPoint = redPoint;
    this.rightWrapper = rightWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent and false, so the root is neither attached nor
    // given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which is what bind
    // expects to receive.
    View root = inflater.inflate(R.layout.custom_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomActionbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; a missing view breaks out so that id can be reported.
    int id;
    // findViewById searches the whole subtree under the root, so children nested inside menu_btn
    // or right_wrapper are found as well as direct children.
    missingId: {
      id = R.id.action_back_simple;
      ImageButton actionBackSimple = rootView.findViewById(R.id.action_back_simple);
      if (actionBackSimple == null) {
        break missingId;
      }

      id = R.id.action_currency_exchange;
      Button actionCurrencyExchange = rootView.findViewById(R.id.action_currency_exchange);
      if (actionCurrencyExchange == null) {
        break missingId;
      }

      id = R.id.action_quote;
      Button actionQuote = rootView.findViewById(R.id.action_quote);
      if (actionQuote == null) {
        break missingId;
      }

      id = R.id.action_search;
      // The lookup is generic, so a view under action_search that is not a CustomSearchView throws
      // ClassCastException on this assignment.
      CustomSearchView actionSearch = rootView.findViewById(R.id.action_search);
      if (actionSearch == null) {
        break missingId;
      }

      id = R.id.action_share;
      TextView actionShare = rootView.findViewById(R.id.action_share);
      if (actionShare == null) {
        break missingId;
      }

      id = R.id.action_text;
      TextView actionText = rootView.findViewById(R.id.action_text);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.action_title;
      // action_title is held as AutoScaleTextView. Changing its class in the layout without
      // changing this field type fails here.
      AutoScaleTextView actionTitle = rootView.findViewById(R.id.action_title);
      if (actionTitle == null) {
        break missingId;
      }

      id = R.id.menu_btn;
      // menu_btn is bound as a RelativeLayout, not a button type, so the layout must keep it a
      // RelativeLayout or a subclass of it.
      RelativeLayout menuBtn = rootView.findViewById(R.id.menu_btn);
      if (menuBtn == null) {
        break missingId;
      }

      id = R.id.menu_btn_img;
      ImageView menuBtnImg = rootView.findViewById(R.id.menu_btn_img);
      if (menuBtnImg == null) {
        break missingId;
      }

      id = R.id.red_point;
      ImageView redPoint = rootView.findViewById(R.id.red_point);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.right_wrapper;
      FrameLayout rightWrapper = rootView.findViewById(R.id.right_wrapper);
      if (rightWrapper == null) {
        break missingId;
      }

      // Every one of the eleven lookups returned non-null to get here, and the root must be a
      // RelativeLayout for the cast.
      return new CustomActionbarBinding((RelativeLayout) rootView, actionBackSimple,
          actionCurrencyExchange, actionQuote, actionSearch, actionShare, actionText, actionTitle,
          menuBtn, menuBtnImg, redPoint, rightWrapper);
    }
    // If, say, red_point is the first child missing, id equals R.id.red_point here and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
