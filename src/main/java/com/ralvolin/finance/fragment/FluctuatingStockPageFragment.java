/*
 * Shows one list of unusual stocks for a category and sub-category, both read back from the
 * arguments that newInstance stores. After the activity is created, it wires the pull-to-refresh
 * list, the adapter and item clicks, starts the first request through loadData, and appends an
 * explanatory footer. refreshPage reruns the same request when the list is pulled. The category
 * and sub-category choose the API action and the footer text, while the category alone chooses the
 * tracked screen name. Each time the page becomes visible it sends a tracking view and reloads the
 * bottom banner, and onDestroy clears the adapter's banner.
 */
package com.ralvolin.finance.fragment;

import static com.ralvolin.finance.fragment.FluctuatingStockFragment.CAT_HIGH_INTEREST;
import static com.ralvolin.finance.fragment.FluctuatingStockFragment.CAT_MEDIUM_TERM_BREAKTHROUGH;
import static com.ralvolin.finance.fragment.FluctuatingStockFragment.CAT_POWERS;
import static com.ralvolin.finance.fragment.FluctuatingStockFragment.CAT_TECHNICAL_BREAKTHROUGH;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvolin.finance.AdConfig;
import com.ralvolin.finance.Config;
import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.adapter.FluctuatingStockAdapter;
import com.ralvolin.finance.base.BaseRefreshFragment;
import com.ralvolin.finance.data.FluctuatingStock;
import com.ralvolin.finance.ui.StockDetailActivity;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.RequestParams;
import com.ralvolin.finance.util.TrackerHelper;
import com.obmemex.finance.R;

import java.util.ArrayList;

public class FluctuatingStockPageFragment extends BaseRefreshFragment<ListView> {
    private static final String TAG = "FluctuatingStockPageFragment";
    private ListView mListView;
    private int mCat;
    private int mSubCat;
    private FluctuatingStockAdapter mAdapter;

    /**
     * Fragment arguments are kept when the fragment is recreated, which is why cat and subcat are
     * stored here and read back in onActivityCreated.
     */
    public static FluctuatingStockPageFragment newInstance(int cat, int subcat) {
        FluctuatingStockPageFragment fragment = new FluctuatingStockPageFragment();
        Bundle args = new Bundle();
        args.putBoolean("isInViewPager", true);
        args.putInt("cat", cat);
        args.putInt("subcat", subcat);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.fragment_fluctuating_stock_pager, container, false);
    }

    @Override
    protected void refreshPage() {
        // A pull while a request is still running is ignored, so two responses cannot race to fill
        // the adapter.
        if(isLoading()){
            return;
        }

        // The initial load in onActivityCreated passes true and a pull-to-refresh passes false.
        // Both are followed by loadData, whose callbacks close the load with dataLoaded.
        startLoadData(false);
        loadData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both the inflated view and the arguments are needed below, and missing either leaves the
        // page unwired and unloaded.
        if(getView() == null || getArguments() == null){
            return;
        }

        mCat = getArguments().getInt("cat");
        mSubCat = getArguments().getInt("subcat");

        PullToRefreshListView v = (PullToRefreshListView)getRefreshView();
        // Scroll events go to this fragment itself, so it must act as the list's scroll listener
        // through its base class.
        v.setOnScrollListener(this);

        mAdapter = new FluctuatingStockAdapter(mCat, mSubCat);

        mListView = v.getRefreshableView();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The parent's adapter can be a wrapper that also covers the remark footer from
                // addRemark. A footer added without data returns null here, so tapping it does
                // nothing.
                FluctuatingStock fs = (FluctuatingStock)parent.getAdapter().getItem(position);
                if(fs == null){
                    return;
                }

                // Parsing and reprinting the id drops leading zeros, so "00700" becomes "700". The
                // id must be a plain integer string or parseInt throws.
                StockDetailActivity.start(getLifecycleActivity(), Integer.toString(Integer.parseInt(fs.getStockID())));
            }
        });

        startLoadData(true);
        loadData();

        // addRemark needs mListView and the category fields assigned above, so it must stay after
        // them.
        addRemark();
    }

    @Override
    public void onPageVisible() {
        super.onPageVisible();

        // Tracking and the banner are refreshed every time the page becomes visible, not only when
        // it is created.
        setPageGA();

        refreshBanner();
    }

    @Override
    public void onDestroy() {
        // The adapter is null if onActivityCreated returned early, and its banner is cleared
        // before super.onDestroy runs.
        if(mAdapter != null){
            mAdapter.clearBanner(true);
            mAdapter = null;
        }

        super.onDestroy();
    }

    private void addRemark(){
        // Inflating with the list as parent supplies list layout parameters, while attachToRoot
        // false leaves the attaching to addFooterView.
        TextView v = (TextView) LayoutInflater.from(GlobalApp.getInstance())
                .inflate(R.layout.widget_remark2, mListView, false);

        // Sub-category 0 is the first tab (breaking top, golden cross, 52-week high), and any
        // other value gets the second text. The high-interest category ignores the sub-category.
        if(mCat == CAT_POWERS){
            if(mSubCat == 0){
                v.setText(R.string.fluctuating_remark_breaking_top);
            }else{
                v.setText(R.string.fluctuating_remark_breaking_bottom);
            }
        }else if(mCat == CAT_TECHNICAL_BREAKTHROUGH){
            if(mSubCat == 0){
                v.setText(R.string.fluctuating_remark_golden_cross);
            }else {
                v.setText(R.string.fluctuating_remark_death_cross);
            }
        }else if(mCat == CAT_MEDIUM_TERM_BREAKTHROUGH){
            if(mSubCat == 0){
                v.setText(R.string.fluctuating_remark_week_52_highest);
            }else {
                v.setText(R.string.fluctuating_remark_week_52_lowest);
            }
        }else if(mCat == CAT_HIGH_INTEREST){
            v.setText(R.string.fluctuating_remark_interest);
        }

        mListView.addFooterView(v);
    }

    private void loadData() {
        String action = null;
        // Category and sub-category select one server action, and the final else covers
        // CAT_HIGH_INTEREST and any other category value. For example, cat 2 with subcat 1 sends
        // getDown50List.
        if(mCat == CAT_POWERS){
            if(mSubCat == 0){
                action = "getHighBreakList";
            } else{
                action = "getLowBreakList";
            }
        }else if(mCat == CAT_TECHNICAL_BREAKTHROUGH){
            if(mSubCat == 0){
                action = "getGoldenCrossList";
            } else{
                action = "getDeadCrossList";
            }
        }else if(mCat == CAT_MEDIUM_TERM_BREAKTHROUGH){
            if(mSubCat == 0){
                action = "getUp50List";
            } else{
                action = "getDown50List";
            }
        }else{
            action = "getHighRateList";
        }
        RequestParams params = new RequestParams();
        params.put("action", action);

        // The action goes into the params that Config uses to build the unusual-stock API path.
        createHttpConnection(Config.getFinanceAPIPath(Config.API_GetUnusualStock, params), new HttpHelper.HttpHelperListener() {
            @Override
            public void onError (String err){
                Log.e(TAG, "loadData - onError: " + err);
                // On failure any rows already shown stay in the list, and only the error message
                // is added.
                showErrorMessage();
                dataLoaded();
            }

            @Override
            public void onSuccess (String body,int statusCode, String message){
                ArrayList<FluctuatingStock> fluctuatingStocks = FluctuatingStock.fromJson(body);
                // An empty result does not replace the adapter data, so a refresh that returns
                // nothing keeps the previous rows visible.
                if (fluctuatingStocks.size() > 0) {
                    mAdapter.setData(fluctuatingStocks);
                }
                // dataLoaded is called on both the success and the error path, closing the load
                // begun by startLoadData.
                dataLoaded();
            }
        },false,null);
    }

    @Override
    protected void setPageGA() {
        // Only the category is reported, so both sub-tabs of a category send the same screen name.
        if(mCat == CAT_POWERS){
            // 破位股
            TrackerHelper.sendView("Exotic Stock", "破位股", 8);
        }else if(mCat == CAT_TECHNICAL_BREAKTHROUGH){
            // 技術突破
            TrackerHelper.sendView("Exotic Stock", "技術突破", 8);
        }else if(mCat == CAT_MEDIUM_TERM_BREAKTHROUGH){
            // 中期突破
            TrackerHelper.sendView("Exotic Stock", "中期突破", 8);
        }else{
            // 高息股
            TrackerHelper.sendView("Exotic Stock", "高息股", 8);
        }
    }

    @Override
    protected void refreshBanner() {
        // The bottom banner slot is loaded into mListView, the same list that holds the data rows
        // and the remark footer.
        loadBanner(AdConfig.FluctuatingStockBottom, mListView);
    }
}
