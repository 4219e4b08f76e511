/*
 * A RelativeLayout holding an inflated WebView and progress bar. It sets up JavaScript, zoom and
 * wide-viewport fitting, shows the bar while progress is below 100, and at 100 hides it and fires
 * OnWebViewLoaded. After destroy, setWebViewContent does nothing and getWebView returns null.
 */
package com.ralvolin.finance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.ralvolin.finance.GlobalApp;
import com.obmemex.finance.R;

import general.layout.CustomProgressBar;

import timber.log.Timber;

public class CustomWebView extends RelativeLayout {
	private WebView mWebView;
	private OnWebViewLoaded mOnWebViewLoaded;
	private CustomProgressBar mProgressBar;
	public CustomWebView(Context context) {
		super(context);
		init();
	}
	public CustomWebView(Context context, AttributeSet attrs){
		super(context, attrs);
		init();
	}
	public CustomWebView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		init();
	}
	public void destroy(){
		mOnWebViewLoaded = null;
		mProgressBar = null;
		// destroy must be called only once, because a second call finds mWebView null and throws.
		mWebView.destroy();
		mWebView = null;
		removeAllViews();
	}
	public void setWebViewContent(String content){
		Timber.d("-52, setWebViewContent:%s",content);
		// The content goes to loadUrl, so it must be a URL, not raw HTML markup.
		if( mWebView != null )mWebView.loadUrl(content);
	}
	public WebView getWebView(){
		return mWebView;
	}
	public void setOnWebViewLoaded(OnWebViewLoaded load){
		mOnWebViewLoaded = load;
	}
	private void init(){
		// Inflated with the application context and attached directly to this layout.
		inflate(GlobalApp.getInstance(), R.layout.widget_webview, this);

		mProgressBar = (CustomProgressBar) findViewById(R.id.custom_webview_progress_bar);

		initWebview();
	}
	private void initWebview(){
		mWebView = (WebView) findViewById(R.id.custom_webview);

		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls( true );
		settings.setDisplayZoomControls( false );
		// Wide viewport with overview mode fits the page to the view's width. Pinch zoom is on and
		// the on-screen zoom buttons are hidden.
		settings.setUseWideViewPort( true );
		settings.setLoadWithOverviewMode(true);

		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// another app.
		mWebView.setWebViewClient(new WebViewClient());
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// Progress from 0 to 99 shows the bar if it is not already visible.
				if (newProgress >=0 && newProgress < 100) {
					if( mProgressBar != null && !mProgressBar.isShown()) {
						mProgressBar.setVisibility(VISIBLE);
					}
				} else if (newProgress >= 100) {
					// onLoaded fires only when the bar is shown at that moment. So repeated 100
					// reports notify once, and nothing fires if the view or an ancestor is hidden.
					if( mProgressBar != null && mProgressBar.isShown() ) {
						mProgressBar.setVisibility(GONE);
						if (mOnWebViewLoaded != null)
							mOnWebViewLoaded.onLoaded();
					}
				}
			}
		});
	}

    public interface OnWebViewLoaded {
        void onLoaded();
    }
}
