/*
 * Gives typed access to the views of the item_mystock_item layout. The inflate overloads build the
 * tree and hand its root to bind. bind finds nine child views by id, one after another, and either
 * packs them into an immutable holder or throws an exception naming the first id it could not
 * find. The holder is meant to be kept per row so the views are not looked up again.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obmemex.finance.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and an instance only
 * exists when all nine views were found.
 */
public final class ItemMystockItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot. Its type matches the ConstraintLayout cast done in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentPrice;

  @NonNull
  public final TextView priceUpAmount;

  @NonNull
  public final TextView priceUpPercent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView relatedNewsCounter;

  @NonNull
  public final TextView stockCode;

  @NonNull
  public final TextView stockName;

  @NonNull
  public final TextView stockStop;

  @NonNull
  public final RelativeLayout updownBg;

  private ItemMystockItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentPrice, @NonNull TextView priceUpAmount,
      @NonNull TextView priceUpPercent, @NonNull ProgressBar progressBar,
      @NonNull TextView relatedNewsCounter, @NonNull TextView stockCode,
      @NonNull TextView stockName, @NonNull TextView stockStop,
      @NonNull RelativeLayout updownBg) {
    this.rootView = rootView;
    this.currentPrice = currentPrice;
    this.priceUpAmount = priceUpAmount;
    this.priceUpPercent = priceUpPercent;
    this.progressBar = progressBar;
    this.relatedNewsCounter = relatedNewsCounter;
    this.stockCode = stockCode;
    this.stockName = stockName;
    this.stockStop = stockStop;
    this.updownBg = updownBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent. The root is neither attached nor given layout params
   * from a container.
   */
  @NonNull
  public static ItemMystockItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMystockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build correct layout params for the root. The
    // false argument keeps inflation and attaching apart, and attaching is handled by the flag
    // below.
    View root = inflater.inflate(R.layout.item_mystock_item, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMystockItemBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // The lookups run in the order of the fields, from current_price through updown_bg. The first
    // null one breaks out with id still set to it, so views after it are never searched.
    missingId: {
      id = R.id.current_price;
      TextView currentPrice = rootView.findViewById(id);
      if (currentPrice == null) {
        break missingId;
      }

      id = R.id.price_up_amount;
      TextView priceUpAmount = rootView.findViewById(id);
      if (priceUpAmount == null) {
        break missingId;
      }

      id = R.id.price_up_percent;
      TextView priceUpPercent = rootView.findViewById(id);
      if (priceUpPercent == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.related_news_counter;
      TextView relatedNewsCounter = rootView.findViewById(id);
      if (relatedNewsCounter == null) {
        break missingId;
      }

      id = R.id.stock_code;
      TextView stockCode = rootView.findViewById(id);
      if (stockCode == null) {
        break missingId;
      }

      id = R.id.stock_name;
      TextView stockName = rootView.findViewById(id);
      if (stockName == null) {
        break missingId;
      }

      id = R.id.stock_stop;
      TextView stockStop = rootView.findViewById(id);
      if (stockStop == null) {
        break missingId;
      }

      id = R.id.updown_bg;
      RelativeLayout updownBg = rootView.findViewById(id);
      if (updownBg == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null. Casting the root throws
      // ClassCastException if it is not a ConstraintLayout.
      return new ItemMystockItemBinding((ConstraintLayout) rootView, currentPrice, priceUpAmount,
          priceUpPercent, progressBar, relatedNewsCounter, stockCode, stockName, stockStop,
          updownBg);
    }
    // Example: with current_price found and price_up_amount missing, id is R.id.price_up_amount.
    // The exception then reports that id's resource name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
