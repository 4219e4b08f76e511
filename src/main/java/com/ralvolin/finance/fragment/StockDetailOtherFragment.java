/*
 * Shows a pull-to-refresh WebView that loads the web page URL from the promotion menu, and may
 * show a promotion image at the bottom. onActivityCreated starts MenuInfo.load, gets the WebView
 * and calls reloadData(true); pulling to refresh calls reloadData(false). The page loads only if
 * promoObj and its webUrl are already set when reloadData runs. Link taps in the page open in an
 * external browser instead of inside the WebView, and each onStart runs refreshBanner again.
 */
package com.ralvolin.finance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.ralvolin.finance.base.BaseRefreshFragment;
import com.ralvolin.finance.data.MenuInfo;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.Tools;
import com.obmemex.finance.R;

import general.util.BrowserUtil;

public class StockDetailOtherFragment extends BaseRefreshFragment<WebView> {
    protected static final String tag = "StockDetailOtherFragment";
    private PullToRefreshWebView mRefreshView;
    private WebView mWebview;
    private MenuInfo promoObj;//推廣廣告資料
    private ImageView bottom_banner;//圖
    /**
     * The id argument is not put into the bundle, so the arguments stay empty.
     */
    public static StockDetailOtherFragment newInstance(String id) {
        StockDetailOtherFragment myFragment = new StockDetailOtherFragment();

        Bundle bundle = new Bundle();
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stock_detail_other, container, false);
    }

    @Override
    protected void refreshPage() {
        reloadData(false);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The callback only stores the menu; reloadData and refreshBanner read promoObj as it
        // stands when they run.
        MenuInfo.load(new MenuInfo.OnMenuListener() {

            @Override
            public void onComplete(MenuInfo response) {
                if(response != null){
                    promoObj = response;
                }
            }
        });
        mRefreshView = (PullToRefreshWebView) getRefreshView();
        mWebview = mRefreshView.getRefreshableView();
        bottom_banner = (ImageView) getView().findViewById(R.id.bottom_banner);
        reloadData(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        setPageGA();
        refreshBanner();
    }
    @Override
    protected void setPageGA() {
    }
    private void reloadData(boolean isFirst) {
        // The progress bar is shown only on the first load; pull-to-refresh has its own indicator.
        if(isFirst)
            showProgressBar();

        // With no menu or no webUrl nothing is loaded, but dataLoaded still runs so the progress
        // bar and refresh indicator are ended.
        if(promoObj!=null && promoObj.webUrl!=null){
            mWebview.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url != null && !url.equals("")) {
                        // links are opened in the external browser from the first "http" on
                        int start = url.indexOf("http");
                        // If "http" first appears at index 7, the text from index 7 to the end is
                        // opened; a URL without "http" opens nothing.
                        if (start >= 0) {
                            String httpUrl = url.substring(start, url.length());
                            Tools.getInstance().openBrowser(getLifecycleActivity(), httpUrl);
                        }
                    }
                    // Returning true for every URL keeps the WebView from navigating by itself, so
                    // the loaded page stays in place.
                    return true;
                }
            });
            mWebview.setWebChromeClient(new WebChromeClient());
            mWebview.loadUrl(promoObj.webUrl);
        }
        dataLoaded();
    }

    @Override
    public void dataLoaded() {
        hideProgressBar();
        finishRefresh();
    }
    @Override
    protected void refreshBanner() {
        // Shown only when the menu has a promotion banner and showInOther is set; there is no else
        // branch, so the banner keeps whatever visibility the layout gives it.
        if(promoObj!=null && promoObj.hasPromoBanner() && promoObj.showInOther){
            String url = promoObj.tab03ad_impression + BrowserUtil.randomImpressionNum();
            // The impression URL gets a random number appended and is requested with no listener,
            // so its reply is ignored.
            createHttpConnection(url, null, false, null);
            HttpHelper.getInstance().loadImage(bottom_banner, promoObj.bannerBtmImage, 0, 0, new HttpHelper.HttpHelperListener() {
                @Override
                public void onSuccess(String response, int statusCode, String content) {
                    bottom_banner.setVisibility(View.VISIBLE);
                    // The WebView gets padding equal to the ad control height so the banner does
                    // not cover the bottom of the page.
                    mWebview.setPadding(0, 0, 0, Tools.getInstance().getAdControlHeight());
                }

                @Override
                public void onError(String message) {
                    bottom_banner.setVisibility(View.GONE);
                }
            });

            bottom_banner.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Tools.getInstance().openBrowser(getLifecycleActivity(), promoObj.tab03ad_click + promoObj.bannerBtmUrl);
                }
            });
        }
    }
}
