/*
 * Stand-in for play-services-ads' PublisherAdView (the Ad Manager banner view). The served 19.0.1
 * view never finishes a load under Robolectric (its ad engine comes from Google Play services and
 * Google's ad servers), and an ad network is not rebuilt here: this view answers every load with a
 * filled ad, a plain block of the first ad size, and tells the AdListener on the main thread, so
 * the app's own load, show and refresh code runs. It keeps the unit id of each request.
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PublisherAdView extends ViewGroup {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    /** The unit id of every ad request, in order (what Google's ad server would have been asked). */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private final Handler main = new Handler(Looper.getMainLooper());
    private AdSize[] adSizes;
    private String adUnitId;
    private AdListener adListener;
    private boolean loading;
    private View ad;

    public PublisherAdView(Context context) {
        super(context);
    }

    public PublisherAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PublisherAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        adUnitId = attrs.getAttributeValue(APP_NS, "adUnitId");
        if ("BANNER".equals(attrs.getAttributeValue(APP_NS, "adSize"))) adSizes = new AdSize[] {AdSize.BANNER};
    }

    public final void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes;
    }

    public final AdSize[] getAdSizes() {
        return adSizes;
    }

    public final AdSize getAdSize() {
        return adSizes == null ? null : adSizes[0];
    }

    public final void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public final String getAdUnitId() {
        return adUnitId;
    }

    public final void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public final AdListener getAdListener() {
        return adListener;
    }

    public final boolean isLoading() {
        return loading;
    }

    /** As the SDK: the unit id and ad size must be set first; the listener hears of the ad later, on the main thread. */
    public final void loadAd(PublisherAdRequest request) {
        if (adUnitId == null || adSizes == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        requests.add(adUnitId);
        loading = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!loading) return;
                loading = false;
                if (ad == null) {
                    ad = new View(getContext());
                    ad.setBackgroundColor(Color.rgb(255, 160, 0));
                    addView(ad);
                }
                requestLayout();
                if (adListener != null) adListener.onAdLoaded();
            }
        });
    }

    public final void pause() {
    }

    public final void resume() {
    }

    public final void destroy() {
        loading = false;
        removeAllViews();
        ad = null;
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0, h = 0;
        if (ad != null) {
            w = getAdSize().getWidthInPixels(getContext());
            h = getAdSize().getHeightInPixels(getContext());
            ad.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        if (ad != null) ad.layout(0, 0, ad.getMeasuredWidth(), ad.getMeasuredHeight());
    }
}
