/*
 * Shows the news list for one stock code as pull-to-refresh pages of 20 items, with ad banners
 * placed in the list by the adapter. onActivityCreated reads the stock code from the arguments,
 * starts the promotion-menu load, builds the list and adapter, and requests page 1. Scrolling to
 * the bottom (onBottom) raises mCurrentPage and appends the next page, while refreshPage clears
 * the adapter and starts again from page 1. Each onStart re-sends the page view and rebuilds the
 * bottom banner, which is either a promotion image from MenuInfo or the regular
 * StockDetailNewsBottom ad.
 */
package com.ralvolin.finance.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvolin.finance.AdConfig;
import com.ralvolin.finance.Config;
import com.ralvolin.finance.adapter.NewsListXmlAdapter;
import com.ralvolin.finance.base.BaseRefreshFragment;
import com.ralvolin.finance.data.MenuInfo;
import com.ralvolin.finance.data.NewsDetailItem;
import com.ralvolin.finance.ui.NewsDetailActivity;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.RequestParams;
import com.ralvolin.finance.util.ScreenHelper;
import com.ralvolin.finance.util.Tools;
import com.ralvolin.finance.util.TrackerHelper;
import com.obmemex.finance.R;

import general.util.BrowserUtil;

import java.util.ArrayList;

/**
 * 个股 > 新闻
 */
public class StockDetailNewsFragment extends BaseRefreshFragment<ListView> {
    private final static String TAG = "StockDetailNewsFragment";
    /**
     * Set from the "stockCode" argument in onActivityCreated and sent as the "stockid" request
     * parameter on every page load.
     */
    private String stockCode;

    private PullToRefreshListView mRefreshView;
    private ListView              mNewsList;
    private NewsListXmlAdapter mNewsListAdapter;
    /**
     * One-based page number; getSkip derives the request offset from it, and failed loads beyond
     * page 1 step it back.
     */
    private int mCurrentPage = 1;
    /**
     * Filled only by the MenuInfo.load callback when its response is non-null, so it stays null
     * until then and when no menu arrives.
     */
    private MenuInfo promoObj;//推廣廣告資料
    private ImageView bottom_banner;//圖
    /**
     * Copied from promoObj in the same callback; initPromotion and refreshBanner both check it
     * before showing any promotion.
     */
    private boolean isPromotion = false;
    private View mErrorPage;

    /**
     * The id is stored under "stockCode" in the arguments, where onActivityCreated reads it back.
     */
    public static StockDetailNewsFragment newInstance(String id) {
        StockDetailNewsFragment myFragment = new StockDetailNewsFragment();

        Bundle bundle = new Bundle();
        bundle.putString("stockCode", id);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stock_detail_news, container, false);
    }

    @Override
    protected void refreshPage() {
        hideFooterLoadingFromListView(mNewsList);
        mCurrentPage = 1;
        if(mNewsListAdapter != null){
            mNewsListAdapter.clearData(false);
        }
        startLoadData(false);
        loadData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a view the findViewById calls below would fail, so setup stops here.
        if (getView() == null) return;

        stockCode = getArguments().getString("stockCode");

        // Only the promotion fields are set in the callback; the list setup below does not wait
        // for it.
        MenuInfo.load(new MenuInfo.OnMenuListener() {

            @Override
            public void onComplete(MenuInfo response) {
                if(response != null){
                    promoObj = response;
                    isPromotion = promoObj.isPromotion();
                }
            }
        });

        mRefreshView = (PullToRefreshListView) getRefreshView();
        mNewsList = (ListView) mRefreshView.getRefreshableView();
        bottom_banner = (ImageView) getView().findViewById(R.id.bottom_banner);
        mErrorPage = getView().findViewById(R.id.errorpage);

        mNewsListAdapter = new NewsListXmlAdapter(false);
        // The four banners are registered at positions 2, 8, 16 and 22 with different ad slots;
        // the news items come from loadData.
        mNewsListAdapter.addBanner(2, AdConfig.StockNewsCellSmall);
        mNewsListAdapter.addBanner(8, AdConfig.StockNewsCellLarge);
        mNewsListAdapter.addBanner(16, AdConfig.StockNews3rdCell);
        mNewsListAdapter.addBanner(22, AdConfig.StockNews4thCell);
        mNewsList.setAdapter(mNewsListAdapter);
        mNewsList.setOnScrollListener(this);
        mNewsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header count is subtracted because initPromotion may add a header view,
                // which shifts ListView positions by one; the result goes through getItemIndex
                // before the full adapter data is handed to NewsDetailActivity.
                NewsDetailActivity.startOldFormat(getLifecycleActivity(), mNewsListAdapter.getData(), mNewsListAdapter.getItemIndex(position - mNewsList.getHeaderViewsCount()), true, R.string.tabmenu_news);
            }
        });

        // The promotion header is added only if the MenuInfo callback has already set isPromotion
        // by this point.
        initPromotion();
        startLoadData(true);
        loadData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the page view and the bottom banner (including its impression
        // request) are sent again each time the fragment becomes visible.
        setPageGA();
        refreshBanner();
    }

    @Override
    public void onDestroy() {
        // Banners are cleared and the adapter and list fields are set to null; the HTTP callbacks
        // check these fields, so a reply that arrives late does not touch a destroyed list.
        if (mNewsListAdapter != null) {
            mNewsListAdapter.clearBanner(true);
            mNewsListAdapter = null;
        }
        if (mNewsList != null) {
            mNewsList.setOnItemClickListener(null);
            mNewsList.setOnScrollListener(null);
            mNewsList = null;
        }
        super.onDestroy();
    }

    private void loadData() {
        // Called for every page, both first load and paging; the page number goes to
        // showFooterLoadingFromListView with the list.
        showFooterLoadingFromListView(mCurrentPage, mNewsList);
        RequestParams params = new RequestParams();
        params.put("stockid", stockCode);
        params.put("skip", getSkip());
        // Together with getSkip this asks for a 20-item window; page 3 sends skip 40 and number
        // 20.
        params.put("number", getPageSize());
        createHttpConnection(
                Config.getFinanceAPIPath(Config.API_GetNewsList, params),
                new HttpHelper.HttpHelperListener() {
                    @Override
                    public void onError(String message) {
                        Log.e(TAG, "loadData - onError: " + message);
                        // On page 1 there is nothing to keep, so the error page is shown; on a
                        // later page the counter is stepped back, so after a failed page 2 the
                        // next onBottom asks for page 2 again.
                        if (mCurrentPage == 1) {
                            showErrorPage();
                        } else {
                            mCurrentPage--;
                        }
                        dataLoaded();
                    }

                    @Override
                    public void onSuccess(String response, int statusCode, String content) {
                        // The activity may be gone or finishing by the time the reply arrives, and
                        // the list must not be updated then.
                        if(getLifecycleActivity()==null)
                            return;
                        if (getLifecycleActivity().isFinishing()) return;

                        ArrayList<NewsDetailItem> data = NewsDetailItem.fromXML(response);
                        if (data != null && data.size() > 0) {
                            if (mNewsListAdapter != null) {
                                mNewsListAdapter.addData(data);
                            }
                        }else{
                            // An empty or unparsable reply shows the error page only on the first
                            // page; on later pages it just means there is nothing more to append.
                            if(mCurrentPage <=1){
                                showErrorPage();
                            }
                        }
                        // Receives the parsed list, which may be null or empty, so the list can
                        // stop offering further pages.
                        checkDataIsEnd(data, mNewsList);
                        dataLoaded();
                    }
                },
                false, null);
    }

    public String getSkip(){
        // Zero-based offset of the current page: page 1 gives 0 and page 2 gives 20.
        return String.valueOf((mCurrentPage-1)*20);
    }

    public String getPageSize(){
        return String.valueOf(20);
    }

    //設置推廣廣告
    private void initPromotion(){
        if(isPromotion){
            // The header's height comes from ScreenHelper.getWidth with factor 0.1136, and its
            // width fills the list; the impression URL gets a random number appended and is
            // requested once, with its reply ignored.
            if(promoObj.hasPromoBanner()){
                ImageView imageView = new ImageView(getLifecycleActivity());
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ScreenHelper.getWidth(getLifecycleActivity(), 0.1136f));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setLayoutParams(layoutParams);
                mNewsList.addHeaderView(imageView);
                String s = promoObj.tab01admid_impression + BrowserUtil.randomImpressionNum();
                HttpHelper.getInstance().getStringRequest(s, null, false);
                HttpHelper.getInstance().loadImage(imageView, promoObj.bannerMidImage);
                imageView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // The click URL is the promotion's tab01 click prefix followed by the
                        // banner target URL.
                        Tools.getInstance().openBrowser(getLifecycleActivity(), promoObj.tab01admid_click + promoObj.bannerMidUrl);
                    }
                });
            }
        }
    }

    @Override
    public void onBottom() {
        // Appends the next page to the current adapter data; the error path in loadData steps the
        // counter back if the request fails.
        mCurrentPage++;
        startLoadData(false);
        loadData();
    }

    private void showErrorPage(){
        // Returns early after onDestroy has cleared mNewsList.
        if (mNewsList == null) return;
        mErrorPage.setVisibility(View.VISIBLE);
        mNewsList.setEmptyView(mErrorPage);

    }

    @Override
    protected void setPageGA() {
        TrackerHelper.sendView("My Stock");
    }

    @Override
    protected void refreshBanner() {
        if (mNewsListAdapter != null) {
            mNewsListAdapter.refreshBanner();
        }

        // The promotion replaces the regular bottom ad only when a menu has loaded, it has a
        // promotion banner, isPromotion is set and showInNews is true; otherwise the else branch
        // hides the image and loads the StockDetailNewsBottom ad.
        if(promoObj!=null && promoObj.hasPromoBanner() && isPromotion && promoObj.showInNews){
            removeBanner();
            bottom_banner.setVisibility(View.VISIBLE);
            String url = promoObj.tab02adbtm_impression + BrowserUtil.randomImpressionNum();
            createHttpConnection(url, null, false, null);

            HttpHelper.getInstance().loadImage(bottom_banner, promoObj.bannerBtmImage, 0, 0, new HttpHelper.HttpHelperListener() {
                @Override
                public void onSuccess(String response, int statusCode, String content) {
                    bottom_banner.setVisibility(View.VISIBLE);
                    // The list gets bottom padding equal to the ad control height so its last rows
                    // are not hidden behind the banner; this happens only once the image has
                    // loaded.
                    mNewsList.setPadding(0, 0, 0, Tools.getInstance().getAdControlHeight());
                }

                @Override
                public void onError(String message) {
                    // If the image fails to load, the banner is hidden again, even though it was
                    // made visible before the request.
                    bottom_banner.setVisibility(View.GONE);
                }
            });

            bottom_banner.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Tools.getInstance().openBrowser(getLifecycleActivity(), promoObj.tab02adbtm_click + promoObj.bannerBtmUrl);
                }
            });
        }else{
            bottom_banner.setVisibility(View.GONE);
            loadBanner(AdConfig.StockDetailNewsBottom, mNewsList);
        }
    }
}
