/*
 * For one stock code given through newInstance, shows the other stocks in the same sector in a
 * view pager with tabs. onActivityCreated starts loadData, which sends the full form of the code
 * to the industry-by-stock API. On success the JSON is parsed, the first sector whose stock list
 * contains the code supplies both the section name and the list of codes, and these feed a
 * MyStockSectorAdapter attached to the pager and tab layout. Errors are only logged.
 */
package com.ralvolin.finance.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.ralvolin.finance.Config;
import com.ralvolin.finance.adapter.MyStockSectorAdapter;
import com.ralvolin.finance.base.BaseFragment;
import com.ralvolin.finance.data.IndustryByStockData;
import com.ralvolin.finance.data.SectorStocks;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.RequestParams;
import com.ralvolin.finance.util.StockHelper;
import com.ralvolin.finance.view.MyTabLayout;
import com.obmemex.finance.R;

import java.util.ArrayList;

public class MyStockSectorFragment extends BaseFragment {
    private static final String TAG = "MyStockSectorFragment";
    private static final String ARG_STOCK_CODE = "ARG_STOCK_CODE";
    private MyStockSectorAdapter mAdapter;
    private MyTabLayout mTabs;
    private String mStockCode;

    public MyStockSectorFragment() {
    }

    /**
     * The code is kept in the arguments bundle so it survives the fragment being recreated;
     * onCreate reads it back.
     */
    public static MyStockSectorFragment newInstance(String stockCode) {
        MyStockSectorFragment fragment = new MyStockSectorFragment();
        Bundle args = new Bundle();
        args.putString(ARG_STOCK_CODE, stockCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mStockCode stays null.
        if(getArguments() != null){
            String mStockCode = getArguments().getString(ARG_STOCK_CODE);
            this.mStockCode = mStockCode;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_stock_sector, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void loadData() {
        showProgressBar();

        RequestParams params = new RequestParams();
        // The code is converted with fullStockCode here and in both lookups, so it is compared in
        // the same form as getStockCode5Digits.
        params.put("s", StockHelper.getInstance().fullStockCode(mStockCode));

        HttpHelper.HttpHelperListener mListener = new HttpHelper.HttpHelperListener() {
            @Override
            public void onError(String message) {
                Log.e(TAG, "changeFragment - onError: " + message);
            }

            @Override
            public void onSuccess(String data, int code, String message) {

                IndustryByStockData mData = IndustryByStockData.fromJSON(data);
                // Nothing is built unless the view still exists, parsing succeeded and the
                // other-data array is not empty.
                if (getView() != null && mData != null && mData.getOtherData().length > 0) {

                    String sectionName = getSectionName(mData, mStockCode);
                    // A null name means the code is in no sector, or the scan failed; the pager is
                    // then left without an adapter.
                    if(sectionName == null)
                        return;
                    // The adapter is built from child fragments, so the pages belong to this
                    // fragment's lifecycle.
                    mAdapter = new MyStockSectorAdapter(getChildFragmentManager(),
                            mStockCode,
                            sectionName,
                            getSectionStockList(mData, mStockCode));

                    ViewPager viewPager = (ViewPager) getView().findViewById(R.id.pager);
                    viewPager.setAdapter(mAdapter);

                    mTabs = (MyTabLayout) getView().findViewById(R.id.tabs);
                    mTabs.init(1, viewPager);
                    mTabs.setTitles(mAdapter);
                }
            }
        };
        createHttpConnection(Config.getFinanceAPIPath(Config.API_GetIndustryByStock, params), mListener, false, null);
    }

    /**
     * Walks the sectors in order and, in the first sector containing the code, returns all of that
     * sector's codes, the code itself included. Example: for sector stocks [A, B, C] and code B
     * the result is [A, B, C]. Returns null if no sector matches or if any exception is thrown
     * during the scan.
     */
    private ArrayList<String> getSectionStockList(IndustryByStockData mData, String stockCode) {
        try {
            ArrayList<String> result = new ArrayList<String>();
            String code = StockHelper.getInstance().fullStockCode(stockCode);
            for (IndustryByStockData.SectorList sector : mData.getSectorList()) {
                IndustryByStockData.SectorDetails details = sector.getDetails();
                SectorStocks[] stocks = details.getStockList();
                for (SectorStocks mStock : stocks) {
                    if (mStock.getStockCode5Digits().equals(code)) {
                        for (SectorStocks s : stocks) {
                            result.add(s.getStockCode5Digits());
                        }
                        return result;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getSectionName: " + e.getMessage());
        }
        return null;
    }
    /**
     * Uses the same scan order as getSectionStockList, so the name and the stock list always come
     * from the same sector. Returns null if no sector matches or if the scan throws.
     */
    private String getSectionName(IndustryByStockData mData, String stockCode) {
        String result = null;
        try {
            String code = StockHelper.getInstance().fullStockCode(stockCode);
            for (IndustryByStockData.SectorList sector : mData.getSectorList()) {
                IndustryByStockData.SectorDetails details = sector.getDetails();
                for (SectorStocks mStock : details.getStockList()) {
                    if (mStock.getStockCode5Digits().equals(code)) {
                        result = details.getName();
                        return result;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getSectionName: " + e.getMessage());
        }
        return result;
    }
}
