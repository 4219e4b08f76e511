/*
 * Binds the views of the widget_fx_detail_header layout to typed fields, so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds each of the twenty-seven views by id in a fixed order, then creates the binding
 * through the private constructor. If any id is absent, bind throws a NullPointerException naming
 * that id, so a binding never holds a null view. The root must be a LinearLayout, because bind
 * casts it before storing it.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.obmemex.finance.R;
import com.norderex.CirclePageIndicator;

/**
 * Holds one final reference per bound view. Because the constructor is private, instances come
 * only from bind.
 */
public final class WidgetFxDetailHeaderBinding implements ViewBinding {
    /**
     * The layout root, exposed through getRoot. bind casts the given view to LinearLayout before
     * storing it, so any other root type fails with ClassCastException inside bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView bestRateBuyLabel;

    @NonNull
    public final TextView bestRateMidLabel;

    @NonNull
    public final TextView bestRateSellLabel;

    @NonNull
    public final LinearLayout buySellWrap;

    /**
     * findViewById infers this library type from the assignment in bind. A view of another class
     * under chart_indicator therefore fails with ClassCastException during bind, not at first use.
     */
    @NonNull
    public final CirclePageIndicator chartIndicator;

    @NonNull
    public final ViewPager chartPager;

    @NonNull
    public final LinearLayout chartWrap;

    @NonNull
    public final FrameLayout detailWrap;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageButton goWebBtn;

    @NonNull
    public final TextView lastUpdated;

    @NonNull
    public final TextView mid;

    @NonNull
    public final TextView midLabel;

    @NonNull
    public final RelativeLayout midWrap;

    @NonNull
    public final TextView moreNewsTitle;

    @NonNull
    public final TextView providerBuy;

    @NonNull
    public final TextView providerBuyLabel;

    @NonNull
    public final TextView providerSell;

    @NonNull
    public final TextView providerSellLabel;

    @NonNull
    public final TextView rateBuy;

    @NonNull
    public final TextView rateBuyNoResult;

    @NonNull
    public final RelativeLayout rateBuyWrap;

    @NonNull
    public final TextView rateSell;

    @NonNull
    public final TextView rateSellNoResult;

    @NonNull
    public final RelativeLayout rateSellWrap;

    @NonNull
    public final TextView remark;

    @NonNull
    public final TextView title;

    /**
     * Only bind calls this, passing views in the same order as the field declarations. Adding a
     * view means changing the fields, these parameters, the assignments and the call in bind
     * together.
     */
    private WidgetFxDetailHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView bestRateBuyLabel,
            @NonNull TextView bestRateMidLabel, @NonNull TextView bestRateSellLabel,
            @NonNull LinearLayout buySellWrap, @NonNull CirclePageIndicator chartIndicator,
            @NonNull ViewPager chartPager, @NonNull LinearLayout chartWrap, @NonNull FrameLayout detailWrap,
            @NonNull View divider, @NonNull ImageButton goWebBtn, @NonNull TextView lastUpdated,
            @NonNull TextView mid, @NonNull TextView midLabel, @NonNull RelativeLayout midWrap,
            @NonNull TextView moreNewsTitle, @NonNull TextView providerBuy, @NonNull TextView providerBuyLabel,
            @NonNull TextView providerSell, @NonNull TextView providerSellLabel, @NonNull TextView rateBuy,
            @NonNull TextView rateBuyNoResult, @NonNull RelativeLayout rateBuyWrap, @NonNull TextView rateSell,
            @NonNull TextView rateSellNoResult, @NonNull RelativeLayout rateSellWrap, @NonNull TextView remark,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.bestRateBuyLabel = bestRateBuyLabel;
        this.bestRateMidLabel = bestRateMidLabel;
        this.bestRateSellLabel = bestRateSellLabel;
        this.buySellWrap = buySellWrap;
        this.chartIndicator = chartIndicator;
        this.chartPager = chartPager;
        this.chartWrap = chartWrap;
        this.detailWrap = detailWrap;
        this.divider = divider;
        this.goWebBtn = goWebBtn;
        this.lastUpdated = lastUpdated;
        this.mid = mid;
        this.midLabel = midLabel;
        this.midWrap = midWrap;
        this.moreNewsTitle = moreNewsTitle;
        this.providerBuy = providerBuy;
        this.providerBuyLabel = providerBuyLabel;
        this.providerSell = providerSell;
        this.providerSellLabel = providerSellLabel;
        this.rateBuy = rateBuy;
        this.rateBuyNoResult = rateBuyNoResult;
        this.rateBuyWrap = rateBuyWrap;
        this.rateSell = rateSell;
        this.rateSellNoResult = rateSellNoResult;
        this.rateSellWrap = rateSellWrap;
        this.remark = remark;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. With a null parent, LayoutInflater does not apply
     * the root element's layout parameters.
     */
    @NonNull
    public static WidgetFxDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetFxDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // parent, which is the view bind needs. Attaching happens separately below.
        View root = inflater.inflate(R.layout.widget_fx_detail_header, parent, false);
        // When attachToParent is true, parent must be non-null, otherwise addView throws a
        // NullPointerException. With attachToParent false, a null parent is accepted.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every required view under rootView and builds the binding, or throws. It also works
     * on a tree inflated elsewhere, as long as the tree has these ids and a LinearLayout root.
     */
    @NonNull
    public static WidgetFxDetailHeaderBinding bind(@NonNull View rootView) {
        // Holds the id of the latest lookup, so after a break it names the view that was not
        // found.
        int id;
        // A break leaves this labelled block, skips the return, and reaches the error path below.
        // Lookups run in order and the first missing one ends the search. For example, if
        // chart_pager is absent, the five lookups before it succeed, id is left at
        // R.id.chart_pager, and the message names that resource.
        missingId: {
            id = R.id.best_rate_buy_label;
            // findViewById searches rootView and all its descendants, including rootView itself,
            // and returns null when no view has the id.
            TextView bestRateBuyLabel = rootView.findViewById(id);
            if (bestRateBuyLabel == null) {
                break missingId;
            }

            id = R.id.best_rate_mid_label;
            TextView bestRateMidLabel = rootView.findViewById(id);
            if (bestRateMidLabel == null) {
                break missingId;
            }

            id = R.id.best_rate_sell_label;
            TextView bestRateSellLabel = rootView.findViewById(id);
            if (bestRateSellLabel == null) {
                break missingId;
            }

            id = R.id.buy_sell_wrap;
            LinearLayout buySellWrap = rootView.findViewById(id);
            if (buySellWrap == null) {
                break missingId;
            }

            id = R.id.chart_indicator;
            CirclePageIndicator chartIndicator = rootView.findViewById(id);
            if (chartIndicator == null) {
                break missingId;
            }

            id = R.id.chart_pager;
            ViewPager chartPager = rootView.findViewById(id);
            if (chartPager == null) {
                break missingId;
            }

            id = R.id.chart_wrap;
            LinearLayout chartWrap = rootView.findViewById(id);
            if (chartWrap == null) {
                break missingId;
            }

            id = R.id.detail_wrap;
            FrameLayout detailWrap = rootView.findViewById(id);
            if (detailWrap == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.go_web_btn;
            ImageButton goWebBtn = rootView.findViewById(id);
            if (goWebBtn == null) {
                break missingId;
            }

            id = R.id.last_updated;
            TextView lastUpdated = rootView.findViewById(id);
            if (lastUpdated == null) {
                break missingId;
            }

            id = R.id.mid;
            TextView mid = rootView.findViewById(id);
            if (mid == null) {
                break missingId;
            }

            id = R.id.mid_label;
            TextView midLabel = rootView.findViewById(id);
            if (midLabel == null) {
                break missingId;
            }

            id = R.id.mid_wrap;
            RelativeLayout midWrap = rootView.findViewById(id);
            if (midWrap == null) {
                break missingId;
            }

            id = R.id.more_news_title;
            TextView moreNewsTitle = rootView.findViewById(id);
            if (moreNewsTitle == null) {
                break missingId;
            }

            id = R.id.provider_buy;
            TextView providerBuy = rootView.findViewById(id);
            if (providerBuy == null) {
                break missingId;
            }

            id = R.id.provider_buy_label;
            TextView providerBuyLabel = rootView.findViewById(id);
            if (providerBuyLabel == null) {
                break missingId;
            }

            id = R.id.provider_sell;
            TextView providerSell = rootView.findViewById(id);
            if (providerSell == null) {
                break missingId;
            }

            id = R.id.provider_sell_label;
            TextView providerSellLabel = rootView.findViewById(id);
            if (providerSellLabel == null) {
                break missingId;
            }

            id = R.id.rate_buy;
            TextView rateBuy = rootView.findViewById(id);
            if (rateBuy == null) {
                break missingId;
            }

            id = R.id.rate_buy_no_result;
            TextView rateBuyNoResult = rootView.findViewById(id);
            if (rateBuyNoResult == null) {
                break missingId;
            }

            id = R.id.rate_buy_wrap;
            RelativeLayout rateBuyWrap = rootView.findViewById(id);
            if (rateBuyWrap == null) {
                break missingId;
            }

            id = R.id.rate_sell;
            TextView rateSell = rootView.findViewById(id);
            if (rateSell == null) {
                break missingId;
            }

            id = R.id.rate_sell_no_result;
            TextView rateSellNoResult = rootView.findViewById(id);
            if (rateSellNoResult == null) {
                break missingId;
            }

            id = R.id.rate_sell_wrap;
            RelativeLayout rateSellWrap = rootView.findViewById(id);
            if (rateSellWrap == null) {
                break missingId;
            }

            id = R.id.remark;
            TextView remark = rootView.findViewById(id);
            if (remark == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The root cast runs only after every child was found, so a missing id is reported
            // before a wrong root type.
            return new WidgetFxDetailHeaderBinding((LinearLayout) rootView, bestRateBuyLabel, bestRateMidLabel,
                    bestRateSellLabel, buySellWrap, chartIndicator, chartPager, chartWrap, detailWrap, divider,
                    goWebBtn, lastUpdated, mid, midLabel, midWrap, moreNewsTitle, providerBuy, providerBuyLabel,
                    providerSell, providerSellLabel, rateBuy, rateBuyNoResult, rateBuyWrap, rateSell, rateSellNoResult,
                    rateSellWrap, remark, title);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // If the id is not a known resource, it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null keeps the @NonNull contract of bind, and of both
        // inflate overloads that return its result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
