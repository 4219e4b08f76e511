/*
 * Shows a full-screen dialog hosting a WebView for ad pages. Every constructor except the first
 * calls init, which builds the layout, configures the WebView, wires the page-finished callback,
 * skip button, logo and dismiss cleanup, and then shows the dialog. With a click listener a
 * RelativeLayout puts a clickable overlay over the WebView and docks the skip bar at the bottom;
 * without one, a vertical LinearLayout stacks a RelativeLayout holding WebView and logo above the
 * bar. isLoadingDefaultPage silences the first page-finished event so onPMAdListener hears only
 * later loads. Dismissal destroys and nulls webview, so the load methods cannot be used
 * afterwards.
 */
package com.elmefen;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public class ClassicBrowser extends CustomDialog {

    /**
     * Static, so it is shared by all instances; the dismiss listener resets it to false.
     */
    public static AtomicBoolean isShown = new AtomicBoolean(false);
    /**
     * Static record of the last URL passed to loadUrl, shared across instances.
     */
    static String urlToLoad;
    /**
     * Reset to true by init and cleared by the first onPageFinished that follows.
     */
    protected AtomicBoolean isLoadingDefaultPage = new AtomicBoolean(false);
    /**
     * Built in init with the localized loading text centred and a min-width of half the display
     * width.
     */
    protected String LOADING_HTML;
    protected LinearLayout btnCloseLayout;
    protected ImageView imageLogo;
    protected AtomicBoolean hasAuthPopup;
    protected AdControl.AdMobDFPClickListener adMobClickListener;

    protected Commons.Language language;
    protected AdControl.OnPMAdListener onPMAdListener;
    public WebView webview;

    protected String pendingURL = null;
    protected AtomicBoolean requestShowAd = new AtomicBoolean(false);

    protected final CountDownLatch showAdLatch = new CountDownLatch(1);
    boolean pageSourceComplete = false;


    /**
     * Builds no UI: init must run before webview, btnCloseLayout or imageLogo are used.
     */
    public ClassicBrowser(final Context context, Commons.Language language, AdControl.OnDialogCreateListener onDialogCreateListener) {
        super(context, onDialogCreateListener);
        this.language = language;
    }


    public void setAdMobDFPClickListener(AdControl.AdMobDFPClickListener adMobClickListener) {
        this.adMobClickListener = adMobClickListener;
    }


    public void setOnPMAdListener(AdControl.OnPMAdListener listener) {
        this.onPMAdListener = listener;
    }

    /**
     * Builds and shows the dialog at once; the non-null listener selects the overlay layout, and
     * language.SKIP labels the button.
     */
    public ClassicBrowser(final Context context, Commons.Language language, CommonXMLHandler.AdRoot mRoot, final View.OnClickListener listener, AdControl.OnDialogCreateListener onDialogCreateListener) {
        super(context, onDialogCreateListener);
        this.language = language;
        init(mRoot, listener, language.SKIP);
    }

    public ClassicBrowser(final Context context, Commons.Language language, CommonXMLHandler.AdRoot mRoot, final View.OnClickListener listener, String skip, AdControl.OnDialogCreateListener onDialogCreateListener) {
        super(context, onDialogCreateListener);
        this.language = language;
        init(mRoot, listener, skip);
    }


    /**
     * Passes a null listener, so the stacked layout with the logo is used.
     */
    public ClassicBrowser(final Context context, Commons.Language language, CommonXMLHandler.AdRoot mRoot, AdControl.OnDialogCreateListener onDialogCreateListener) {
        super(context, onDialogCreateListener);
        this.language = language;
        init(mRoot, null, language.SKIP);
    }

    public ClassicBrowser(final Context context, Commons.Language language, CommonXMLHandler.AdRoot mRoot, String skip, AdControl.OnDialogCreateListener onDialogCreateListener) {
        super(context, onDialogCreateListener);
        this.language = language;
        init(mRoot, null, skip);
    }


    public void init(CommonXMLHandler.AdRoot mRoot, final View.OnClickListener listener) {
        init(mRoot, listener, language.SKIP);
    }

    /**
     * Must run once per dialog; it ends by calling show, so the dialog appears only after every
     * view and callback is in place.
     */
    public void init(CommonXMLHandler.AdRoot mRoot, final View.OnClickListener listener, String skip) {
        RelativeLayout rLayout = new RelativeLayout(context);
        // A fresh flag set to true so the first page finished after init is not reported as an ad
        // load.
        isLoadingDefaultPage = new AtomicBoolean(true);

        // Back presses and outside touches both dismiss, which runs the same WebView cleanup as
        // the skip button.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        ViewGroup.MarginLayoutParams params1;
        ViewGroup.MarginLayoutParams params2;
        ViewGroup container;

        if (listener == null) {
            container = new LinearLayout(context);
            ((LinearLayout) container).setOrientation(LinearLayout.VERTICAL);
            params1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            ((LinearLayout.LayoutParams) params1).weight = 1.0f;
            params2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
        } else {
            container = new RelativeLayout(context);
            params1 = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);

            params2 = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            ((RelativeLayout.LayoutParams) params2).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Minimum size equal to the display makes the content fill the screen.
        container.setMinimumWidth(display.getWidth());
        container.setMinimumHeight(display.getHeight());

        setContentView(container, lp);
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // Remote WebView debugging is turned on only for debuggable builds on KitKat or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Created with the application context rather than the dialog's context.
        webview = new WebView(context.getApplicationContext());

        Config.LogDebug("ClassicBrowser", "init classic browser");
        // Scale 0 leaves the WebView on its default scale, which with wide viewport and overview
        // mode fits the page to the screen width.
        webview.setInitialScale(0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, compatibility mode lets some insecure resources load inside
            // secure pages.
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setLoadsImagesAutomatically(true);

        webview.getSettings().setDomStorageEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            webview.getSettings().setMediaPlaybackRequiresUserGesture(false);

        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1)
            webview.getSettings().setLoadWithOverviewMode(true);

        // For a 1080-pixel-wide display the loading block gets min-width 540px.
        LOADING_HTML = "<html><head><meta name = \"viewport\" content = \"width=device-width,height=device-height, initial-scale= 1.0 ,user-scalable=no\"></head><body><div style=\"text-align:center;min-width:" + (display.getWidth() / 2) + "px;min-height:300px;position:absolute; top:50%;width:100%\"><br/><br/>" + language.NOW_LOADING + "</div></body></html>";

        if (listener != null) {
            // clickable overlay covering the webview
            container.addView(webview, params1);

            FrameLayout squareLayout = new FrameLayout(context);
            squareLayout.setClickable(true);
            Config.LogDebug("ClassicBrowser", "EnterSetOnClickListener");
            squareLayout.setOnClickListener(listener);
            // The overlay's ALIGN_* rules reference the WebView by id, so it needs one; hashCode
            // supplies it.
            webview.setId(webview.hashCode());
            RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            param3.addRule(RelativeLayout.ALIGN_LEFT, webview.getId());
            param3.addRule(RelativeLayout.ALIGN_RIGHT, webview.getId());
            param3.addRule(RelativeLayout.ALIGN_TOP, webview.getId());
            param3.addRule(RelativeLayout.ALIGN_BOTTOM, webview.getId());
            container.addView(squareLayout, param3);

        } else {
            // Only in this branch is rLayout attached, so the logo added to it later is visible
            // only when no listener is given.
            rLayout.addView(webview, params1);
            container.addView(rLayout, params1);
        }

        // Pages are fetched without using the cache.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);


        webview.setWebViewClient(new CustomWebViewClient(context, language, mRoot, onDialogCreateListener) {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                try {
                    Config.LogDebug("ClassicBrowser", "onPageFinished: " + url);

                    onContentChanged();

                    // The first finish after init is consumed silently; every later one notifies
                    // onPMAdListener.
                    if (isLoadingDefaultPage.get()) {
                        isLoadingDefaultPage.set(false);
                    } else {
                        Config.LogDebug("ClassicBrowser", "onPageFinished");
                        if (onPMAdListener != null) {
                            onPMAdListener.onAdLoadCompleted();
                        }
                    }
                    // After each page finishes, plays the first video element if it carries an
                    // autoplay attribute, alongside the gesture-free media playback setting.
                    webview.loadUrl("javascript:(function() { if(document.getElementsByTagName('video')[0] && document.getElementsByTagName('video')[0].attributes['autoplay']){document.getElementsByTagName('video')[0].play(); }})()");
                } catch (Exception e) {
                    Config.LogDebug("ClassicBrowser", "onPageFinished Error");
                    e.printStackTrace();
                }
            }
        });
        webview.getSettings().setPluginState(PluginState.ON);

        webview.setWebChromeClient(new CustomWebChromeClient(context, webview));


        btnCloseLayout = new LinearLayout(context);
        Button btnClose = new Button(context);
        btnClose.setText(skip);
        btnCloseLayout.addView(btnClose, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        btnCloseLayout.setBackgroundResource(android.R.color.background_light);

        container.addView(btnCloseLayout, params2);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through dismiss, so the dismiss listener's cleanup runs.
                dismiss();
            }
        });

        imageLogo = new ImageView(context);
        // The logo is decoded from the "mobileLogo" base64 image only on Froyo and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            Bitmap bp = Commons.getImageBitmap(Base64Images.getBase64Image(context, "mobileLogo"));
            imageLogo.setImageBitmap(bp);
            RelativeLayout.LayoutParams imageLogoParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            imageLogoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            imageLogoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            rLayout.addView(imageLogo, imageLogoParams);
        }

        this.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Pause, destroy, then null the WebView; isShown is cleared and onBrowserClosed
                // fires once per dismissal.
                webview.onPause();
                webview.destroy();
                webview = null;
                isShown.set(false);
                if (onPMAdListener != null) {
                    onPMAdListener.onBrowserClosed();
                }
            }
        });

        show();

    }

    /**
     * Requires a completed init; btnCloseLayout is null before it.
     */
    public void setCloseButtonVisibility(int visibility) {
        btnCloseLayout.setVisibility(visibility);
    }

    /**
     * No base URL or history URL; the string is loaded as UTF-8 HTML.
     */
    protected void loadDataWithBaseURL(String data) {
        webview.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }

    protected void loadDataWithBaseURL(String baseUrl, String data) {
        webview.loadDataWithBaseURL(baseUrl, data, "text/html", "utf-8", null);
    }

    /**
     * Has a visible effect only in the listener-less layout, where the logo's parent is attached.
     */
    public void setImageLogoVisibility(int visibility) {
        imageLogo.setVisibility(visibility);
    }

    /**
     * Records the URL in the static urlToLoad before loading it.
     */
    protected void loadUrl(String url) {
        Config.LogDebug("ClassicBrowser", "Loading URL:" + url);

        urlToLoad = url;
        webview.loadUrl(url);

    }

}
