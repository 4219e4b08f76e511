/*
 * Shows the user's saved stocks in a pull-to-refresh list that can be reordered by dragging, split
 * into two tabs, "h" and "a". loadData asks the quote API for the current tab's stock ids from
 * MyStockHelper, parses the reply back into MyStockHelper and hands its records to the adapter; a
 * second request fetches news counts into the same helper. The edit toggle switches the header,
 * turns pull-to-refresh off and dragging on, and when it is switched off it saves the adapter's
 * order back to MyStockHelper. currentTab is shared state read by loading, the footer text, the
 * empty-state check and the callbacks, which compare it with the tab captured when the request
 * started. A promotion flag from MenuInfo replaces the default bottom banner with promotion
 * images.
 */
package com.ralvolin.finance.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.mobeta.android.dslv.DragSortListView;
import com.ralvolin.finance.AdConfig;
import com.ralvolin.finance.Config;
import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.adapter.StockItemAdapter;
import com.ralvolin.finance.base.BaseRefreshFragment;
import com.ralvolin.finance.data.AdCorners;
import com.ralvolin.finance.data.AdItem;
import com.ralvolin.finance.data.MenuInfo;
import com.ralvolin.finance.data.StockQuoteInfo;
import com.ralvolin.finance.services.NotificationService;
import com.ralvolin.finance.ui.MainActivity2014;
import com.ralvolin.finance.ui.StockDetailActivity;
import com.ralvolin.finance.util.DateHelper;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.MyStockHelper;
import com.ralvolin.finance.util.RequestParams;
import com.ralvolin.finance.util.ScreenHelper;
import com.ralvolin.finance.util.Tools;
import com.ralvolin.finance.util.TrackerHelper;
import com.ralvolin.finance.view.CustomHeaderNavigation;
import com.ralvolin.finance.view.CustomImageView;
import com.ralvolin.finance.view.PullToRefreshDragSortListView;
import com.obmemex.finance.R;

import timber.log.Timber;

public class MyStockFragment extends BaseRefreshFragment<DragSortListView> {
    private static final String TAG = "MyStockFragment";

    private DragSortListView mListView;
    private ImageView noDataImageView;
    private StockItemAdapter mAdapter;
    private TextView mUpdateTime;
    private PullToRefreshDragSortListView mRefreshView;

    /**
     * Set by handlePromotion when the menu's stock banner is active; while true, refreshBanner
     * skips loading the default bottom banner.
     */
    private boolean mIsPromotion = false;
    /**
     * Comes from the host activity's bottom view, not this fragment's layout, so onDestroy hides
     * it to keep the promotion image from staying on the activity.
     */
    private CustomImageView mBottomBannerImage;

    private TextView updateDesc;
    private ViewGroup updatedTime;
    private ViewGroup stockHistoryHeader;
    private ViewGroup editModeHeader;

    /**
     * Either "h" or "a"; it chooses which MyStockHelper id set, record list and count are used. It
     * starts as "h" to match tab index 0, which bindTabBtn passes to setItems.
     */
    private String currentTab = "h";

    private TextView mRemarkView;

    public MyStockFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_my_stock, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Every lookup below needs the inflated layout.
        if (getView() == null) return;

        noDataImageView = (ImageView) getView().findViewById(R.id.noData);
        stockHistoryHeader = (ViewGroup) getView().findViewById(R.id.stockHistoryHeader);
        updatedTime = (ViewGroup) getView().findViewById(R.id.updatedTime);
        mUpdateTime = (TextView) getView().findViewById(R.id.updateTime);
        updateDesc = (TextView) getView().findViewById(R.id.update_desc);
        editModeHeader = (ViewGroup) getView().findViewById(R.id.editModeHeader);

        mRefreshView = (PullToRefreshDragSortListView) getRefreshView();
        mListView = mRefreshView.getRefreshableView();

        handlePromotion();

        // Created after handlePromotion starts, but that call only registers an asynchronous
        // callback, so it does not depend on the adapter.
        mAdapter = new StockItemAdapter(getLifecycleActivity());
        // The adapter is also the drop listener, so a drag inside the list reorders the adapter's
        // own list, which is what gets saved when edit mode ends.
        mListView.setDropListener(mAdapter);
        mListView.setAdapter(mAdapter);

        // Inflated with the list as parent but not attached, so its layout params resolve; it is
        // added below as a non-selectable footer, so taps on it are not treated as stock items.
        View footerView = LayoutInflater.from(GlobalApp.getInstance()).inflate(R.layout.my_stock_list_footer, mListView, false);
        mRemarkView = (TextView) footerView.findViewById(R.id.remark_tv);
        if (currentTab.equals("h")) {
            mRemarkView.setText(R.string.my_stock_footer);
        } else {
            mRemarkView.setText(R.string.my_a_stock_footer);
        }

        mListView.addFooterView(footerView, null, false);

        mListView.setOnScrollListener(this);
        // Positions are resolved through parent.getAdapter() rather than mAdapter because a list
        // with a footer wraps its adapter, and the wrapped adapter maps positions to items.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StockQuoteInfo stockQuoteInfo = (StockQuoteInfo) parent.getAdapter().getItem(position);
                Timber.d("-108 , onItemClick : %s, %s", stockQuoteInfo.getStockCode(), stockQuoteInfo.getSymbol());
                if (stockQuoteInfo != null) {
                    // Example: when the stock code is longer than six characters, only the first
                    // six characters of the symbol are passed to the detail screen; otherwise the
                    // symbol is passed as it is.
                    if (stockQuoteInfo.getStockCode().length() > 6) {
                        StockDetailActivity.start(getLifecycleActivity(), stockQuoteInfo.getSymbol().substring(0, 6));
                    } else {
                        StockDetailActivity.start(getLifecycleActivity(), stockQuoteInfo.getSymbol());
                    }
                } else {
                    Log.e(TAG, "StockQuoteInfo is null");
                }
            }
        });

        ToggleButton editModeButton = (ToggleButton) getView().findViewById(R.id.editModeButton);
        editModeButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mAdapter.setEditMode(isChecked);
                // Entering edit mode only changes the header; the list is saved when edit mode is
                // switched off.
                if (isChecked) {
                    handleHeader(true);
                } else {
                    // The reordered adapter list is written to the store for the current tab,
                    // NotificationService is told of the change, and dataLoaded then restores the
                    // normal header and pull mode.
                    if (currentTab.equals("h")) {
                        MyStockHelper.getInstance().update(mAdapter.getList());
                    } else {
                        MyStockHelper.getInstance().updateA(mAdapter.getList());
                    }
                    NotificationService.onChanged(getContext(), false);

                    dataLoaded();
                }
            }
        });

        bindTabBtn();
    }

    @Override
    public void onStart() {
        super.onStart();

        setPageGA();

        refreshBanner();
    }

    @Override
    public void onResume() {
        super.onResume();

        // loadData has the same guard, so a load already in flight is never restarted here.
        if (!isLoading()) {
            loadData(false);
        }
    }

    @Override
    protected void refreshPage() {
        if (!isLoading()) {
            loadData(false);
        }
    }

    @Override
    public void onDestroy() {
        // The image belongs to the activity's bottom view, so it stays visible after this fragment
        // unless it is hidden here.
        if (mBottomBannerImage != null) {
            mBottomBannerImage.setVisibility(View.GONE);
        }
        super.onDestroy();
    }

    @Override
    protected void setPageGA() {
        TrackerHelper.sendView("My Stock");
    }

    @Override
    protected void refreshBanner() {
        // While a promotion is active the promotion images hold that space, so the default banner
        // is not loaded.
        if (!mIsPromotion)
            loadBanner(AdConfig.MyStockBottom, mListView);
    }

    /**
     * resetDB is passed unchanged to startLoadData. The quote and news requests both use the same
     * params, built from the ids that MyStockHelper holds after refreshRecord.
     */
    private void loadData(boolean resetDB) {
        if (isLoading()) {
            return;
        }

        startLoadData(resetDB);

        MyStockHelper.getInstance().refreshRecord();

        // Captured so that both callbacks know which tab the request was made for, even if
        // currentTab changes before the reply arrives.
        final String tab = currentTab;
        RequestParams params = new RequestParams();
        if (currentTab.equals("h"))
            params.put("item", MyStockHelper.getInstance().getIds());
        else
            params.put("item", MyStockHelper.getInstance().getAIds());

        HttpHelper.HttpHelperListener mListener = new HttpHelper.HttpHelperListener() {
            @Override
            public void onError(String message) {
                Log.e(TAG, "loadData - onError: " + message);
                dataLoaded();
                showErrorMessage();
            }

            @Override
            public void onSuccess(String data, int code, String message) {
                // The adapter is only created in onActivityCreated; without it there is no list to
                // fill, so the reply is dropped.
                if (mAdapter == null) {
                    return;
                }

                // The user switched tabs while this request was running. dataLoaded clears the
                // loading state first; without it, loadData(true) would stop at its isLoading
                // guard and the new tab would never load.
                if (!tab.equals(currentTab)) {
                    dataLoaded();
                    loadData(true);
                    return;
                }

                if (tab.equals("h")) {
                    // fromXml reports whether parsing succeeded; on failure the adapter keeps its
                    // old list, but dataLoaded still runs so loading ends and the header is reset.
                    if (MyStockHelper.getInstance().fromXml(data)) {

                        mAdapter.setList(MyStockHelper.getInstance().getRecords());

                        dataLoaded();
                    } else {
                        dataLoaded();
                    }
                } else {
                    if (MyStockHelper.getInstance().fromXmlA(data)) {

                        mAdapter.setList(MyStockHelper.getInstance().getARecords());

                        dataLoaded();
                    } else {
                        dataLoaded();
                    }
                }
            }
        };
        createHttpConnection(Config.getFinanceAPIPath(Config.API_GetAfeQuote, params), mListener, false, null);

        // Errors are ignored and success only stores counts in MyStockHelper; this request does
        // not touch the adapter or the loading state, and it uses the captured tab, not
        // currentTab.
        HttpHelper.HttpHelperListener mNewsListener = new HttpHelper.HttpHelperListener() {
            @Override
            public void onError(String message) {
            }

            @Override
            public void onSuccess(String data, int code, String message) {
                if (tab.equals("h"))
                    MyStockHelper.getInstance().fromNewsCount(data);
                else
                    MyStockHelper.getInstance().fromANewsCount(data);
            }
        };
        createHttpConnection(Config.getFinanceAPIPath(Config.API_StockNewsNum, params), mNewsListener, false, null);
    }

    @Override
    public void dataLoaded() {
        super.dataLoaded();

        // Stamps the moment the load finished.
        mUpdateTime.setText(DateHelper.getInstance().getCurrentTime(false, 0L));

        // Each finished load returns the header to normal mode and rechecks the empty state.
        handleHeader(false);
    }

    /**
     * Edit mode shows the edit header, disables pull-to-refresh so a drag can't start a refresh,
     * and enables item dragging; normal mode does the reverse.
     */
    private void handleHeader(boolean editMode) {
        if (editMode) {
            updatedTime.setVisibility(View.GONE);
            editModeHeader.setVisibility(View.VISIBLE);

            mRefreshView.setMode(PullToRefreshBase.Mode.DISABLED);

            mListView.setDragEnabled(true);
        } else {
            updatedTime.setVisibility(View.VISIBLE);
            editModeHeader.setVisibility(View.GONE);

            mRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

            mListView.setDragEnabled(false);
        }

        // The empty image appears only when both the adapter and the stored count for the current
        // tab are zero. Example: before the first reply the adapter has 0 items but the helper
        // holds 3 ids, so the list stays visible.
        if (mAdapter != null && mAdapter.getCount() == 0 && getCurrentCount() == 0) {
            stockHistoryHeader.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);

            noDataImageView.setVisibility(View.VISIBLE);
        } else {
            stockHistoryHeader.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.VISIBLE);

            noDataImageView.setVisibility(View.GONE);
        }
    }

    public void handlePromotion() {
        MenuInfo.load(new MenuInfo.OnMenuListener() {
            @Override
            public void onComplete(MenuInfo menuInfo) {
                // The menu loads asynchronously and may answer after the view is gone.
                if (menuInfo == null || getView() == null) return;

                AdCorners ad = menuInfo.getMyStockBanner();

                mIsPromotion = ad != null && ad.isActivited();
                if (mIsPromotion) {
                    // hidden default ad
                    View bannerView = ((MainActivity2014) getLifecycleActivity()).getBottomView();
                    if (bannerView != null) {
                        // The default banner is hidden before the promotion image takes its place
                        // in the same bottom view.
                        hideBanner();
                        mBottomBannerImage = (CustomImageView) bannerView.findViewById(R.id.bottom_banner_image);
                        mBottomBannerImage.setVisibility(View.VISIBLE);
                    }
                    // show promotion ad
                    CustomImageView topBannerImage = (CustomImageView) getView().findViewById(R.id.top_banner);
                    CustomImageView rightBannerImage = (CustomImageView) getView().findViewById(R.id.right_banner);

                    // Heights come from ScreenHelper.getWidth with a ratio: 70/640 (about 0.109)
                    // for the top image and 100/640 (about 0.156) for the bottom one.
                    topBannerImage.getLayoutParams().height = ScreenHelper.getWidth(getLifecycleActivity(), (float) 70 / 640);
                    if (mBottomBannerImage != null)
                        mBottomBannerImage.getLayoutParams().height = ScreenHelper.getWidth(getLifecycleActivity(), (float) 100 / 640);

                    topBannerImage.setVisibility(View.VISIBLE);
                    rightBannerImage.setVisibility(View.VISIBLE);

                    PublisherAdView mPublisherAdView = (PublisherAdView) getView().findViewById(R.id.ad_view);
                    // A default request with no extra targeting.
                    PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
                    mPublisherAdView.setVisibility(View.VISIBLE);
                    mPublisherAdView.loadAd(adRequest);

                    // The top, right and bottom images get the matching parts of the menu's stock
                    // banner.
                    AdItem.createAd(topBannerImage, ad.getTop());
                    AdItem.createAd(rightBannerImage, ad.getRight());
                    if (mBottomBannerImage != null)
                        AdItem.createAd(mBottomBannerImage, ad.getBottom());
                }
            }
        }, false);
    }

    private void bindTabBtn() {
        if (getView() == null)
            return;

        // Index 0 is the "h" tab and index 1 the "a" tab; the labels come from string resources.
        String[] items = {getString(R.string.h_stock), getString(R.string.a_stock)};
        CustomHeaderNavigation tabNav = (CustomHeaderNavigation) getView().findViewById(R.id.tabmenu);
        tabNav.setItems(items, 0, new CustomHeaderNavigation.OnChangeListener() {
            @Override
            public void onChange(int index, boolean firstTime) {
                // currentTab is set before loadData so the request uses the new tab's ids. If a
                // load is still running, loadData returns early and that load's onSuccess sees the
                // tab mismatch and reloads.
                switch (index) {
                    case 0:
                        currentTab = "h";
                        updateDesc.setText(Tools.getInstance().getString(R.string.real_time_updated));
                        mRemarkView.setText(R.string.my_stock_footer);
                        loadData(true);
                        // When firstTime is true, the page view and banner are not sent again,
                        // since onStart already sends them.
                        if (!firstTime) {
                            setPageGA();
                            refreshBanner();
                        }
                        break;
                    case 1:
                        currentTab = "a";
                        updateDesc.setText(Tools.getInstance().getString(R.string.time_updated));
                        mRemarkView.setText(R.string.my_a_stock_footer);
                        loadData(true);
                        if (!firstTime) {
                            setPageGA();
                            refreshBanner();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Used by handleHeader's empty-state check, so the count always matches the tab that is on
     * screen.
     */
    private int getCurrentCount() {
        if (currentTab.equals("h"))
            return MyStockHelper.getInstance().getCount();
        else
            return MyStockHelper.getInstance().getACount();
    }
}
