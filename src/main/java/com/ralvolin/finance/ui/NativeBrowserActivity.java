package com.ralvolin.finance.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ralvolin.finance.util.Tools;
import com.ralvolin.finance.view.CustomWebView;
import com.obmemex.finance.R;

/**
 * Shows one web page inside the app under a coloured header with a back button and a title.
 */
public class NativeBrowserActivity extends Activity {
    private static final String TAG = "NativeBrowserActivity";

    private static final String EXTRA_URL = "com.ralvolin.finance.extra.URL";
    private static final String EXTRA_HEADER_COLOR = "com.ralvolin.finance.extra.HEADER_COLOR";
    private static final String EXTRA_TITLE = "com.ralvolin.finance.extra.TITLE";

    private CustomWebView mWebView;

    /**
     * headerColorRes is a colour resource id. With a null title the page's own title is shown.
     */
    public static void start(Context context, String url, int headerColorRes, String title) {
        Intent intent = new Intent(context, NativeBrowserActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_HEADER_COLOR, headerColorRes);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_browser);

        int colorRes = getIntent().getIntExtra(EXTRA_HEADER_COLOR, 0);
        if (colorRes != 0) {
            findViewById(R.id.header).setBackgroundColor(Tools.getInstance().getColor(colorRes));
        }

        final TextView titleView = (TextView) findViewById(R.id.title);
        final String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (title != null) {
            titleView.setText(title);
        }

        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        mWebView = (CustomWebView) findViewById(R.id.content_webview);
        // Links stay inside this WebView, as with CustomWebView's own client; without a given
        // title the page title is shown once the page has loaded.
        mWebView.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (title == null && view.getTitle() != null) {
                    titleView.setText(view.getTitle());
                }
            }
        });
        mWebView.setWebViewContent(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * Steps back in the page history; on the first page the screen closes.
     */
    private void goBack() {
        if (mWebView != null && mWebView.getWebView().canGoBack()) {
            mWebView.getWebView().goBack();
        } else {
            finish();
        }
    }
}
