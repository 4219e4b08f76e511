/*
 * Lists local or international indices in a pull-to-refresh list with a footer remark and ad
 * banners. A header navigation picks the category, and each pick builds a new StockIdxAdapter with
 * its banner slots, sets the category and starts a load. The response fills the adapter and the
 * footer, and pulling to refresh reloads the current category without auto scroll.
 */
package com.ralvolin.finance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvolin.finance.AdConfig;
import com.ralvolin.finance.Config;
import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.adapter.StockIdxAdapter;
import com.ralvolin.finance.base.BaseRefreshFragment;
import com.ralvolin.finance.data.AfeIndex;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.RequestParams;
import com.ralvolin.finance.util.TrackerHelper;
import com.ralvolin.finance.view.CustomHeaderNavigation;
import com.obmemex.finance.R;

/**
 * Fragment listing local and international indices
 */
public class IndexFragment extends BaseRefreshFragment<ListView> {
	private static final String TAG = "IndexFragment";
	
    /**
     * Tab selected when the view is next created; it is reset to 0 after use, so a value set from
     * outside applies to one creation only.
     */
    public static int DEFAULT_SECtiON = 0;

    /**
     * Query value sent as "item"; only the navigation listener changes it.
     */
    private String currentCat = CAT_LOCAL;

    private ListView indexListView;
    private TextView mRemarkTextView;
    private StockIdxAdapter mStockIdxAdapter;

    private static final String CAT_LOCAL = "alllocal";
    private static final String CAT_INTERNATIONAL = "int";

    @Override
    protected void refreshPage() {
        reloadData(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_index, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	    	
        super.onActivityCreated(savedInstanceState);
        if(getView() == null) {
            return;
        }
        indexListView = ((PullToRefreshListView)getRefreshView()).getRefreshableView();
        // The remark view sits in the list footer and shows the text sent with the data.
        mRemarkTextView = (TextView) LayoutInflater.from(GlobalApp.getInstance()).inflate(R.layout.widget_remark1, indexListView, false);
        indexListView.addFooterView(mRemarkTextView);
        indexListView.setOnScrollListener(this);

        String [] items = { getString(R.string.idx_local), getString(R.string.idx_international) };

        CustomHeaderNavigation navigation = (CustomHeaderNavigation) getView().findViewById(R.id.stock_idx_menu);
        navigation.setItems(items, DEFAULT_SECtiON, new CustomHeaderNavigation.OnChangeListener() {
            @Override
            public void onChange(int index, boolean isTap) {
			    // Clears the old adapter's banners before replacing it, so each switch starts with
			    // a fresh adapter and banner set; both tabs place banners at rows 2, 8, 16 and 22.
			    if(mStockIdxAdapter != null) {
                    mStockIdxAdapter.clearBanner(false);
                }
				mStockIdxAdapter = new StockIdxAdapter();
                switch(index){
					case 0:
						currentCat = CAT_LOCAL;
						mStockIdxAdapter.setNeedHighestLowest(true);
						
                        mStockIdxAdapter.addBanner(2, AdConfig.IndexCellLocalSmall);
						mStockIdxAdapter.addBanner(8, AdConfig.IndexCellLocalLarge);
						mStockIdxAdapter.addBanner(16, AdConfig.Index3rdLocalCell);
						mStockIdxAdapter.addBanner(22, AdConfig.Index4thLocalCell);
						
						// The load starts before the adapter is attached below; the response
						// writes into mStockIdxAdapter, which by then is the adapter set on the
						// list.
						reloadData(true);
						break;
					case 1:
						currentCat = CAT_INTERNATIONAL;
						mStockIdxAdapter.setNeedHighestLowest(false);
	
						mStockIdxAdapter.addBanner(2, AdConfig.IndexCellEuroSmall);
                        mStockIdxAdapter.addBanner(8, AdConfig.IndexCellEuroLarge);
                        mStockIdxAdapter.addBanner(16, AdConfig.Index3rdEuroCell);
                        mStockIdxAdapter.addBanner(22, AdConfig.Index4thEuroCell);
    	                reloadData(true);
						break;
                }
                indexListView.setAdapter(mStockIdxAdapter);
				// Tracking and banner refresh run only for switches not made by a tap.
				if(!isTap) {
					setPageGA();
				    refreshBanner();
				}
            }
        });
        DEFAULT_SECtiON = 0;
    }

    @Override
    public void onStart(){
        super.onStart();
        //GA
        setPageGA();

        //fetch ad
        refreshBanner();
    }

    @Override
	protected void setPageGA() {
		TrackerHelper.sendView("Main Index");
	}
	
	@Override
    protected void refreshBanner() {
        // The bottom banner loads even if no adapter exists yet.
        if(mStockIdxAdapter != null) {
            mStockIdxAdapter.refreshBanner();
        }
        loadBanner(AdConfig.IndexBottom, indexListView);
    }

    @Override
    public void onDestroy() {
        if(mStockIdxAdapter != null) {
            // Passes true here, unlike the false used when switching tabs.
            mStockIdxAdapter.clearBanner(true);
		    mStockIdxAdapter = null;
        }
        super.onDestroy();
    }

    private void reloadData(boolean isAutoScroll) {
		// Clears the previous footer so old text does not show beside new data.
		if(mRemarkTextView != null) {
			mRemarkTextView.setText("");
		}
        startLoadData(isAutoScroll);
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
		params.put("item", currentCat);
        createHttpConnection(Config.getFinanceAPIPath(Config.API_GetAfeIndex, params), new HttpHelper.HttpHelperListener() {
            @Override
            public void onError(String message) {
                // dataLoaded runs on both paths, so the loading state always ends.
                showErrorMessage();
                dataLoaded();
            }

            @Override
            public void onSuccess(String message, int code, String error) {
                AfeIndex model = AfeIndex.fromJson(message);
                // A null model from parsing is shown as an error, and the current rows stay.
                if(model == null) {
                    showErrorMessage();
                } else {
					mRemarkTextView.setText(model.getFooter());
                    mStockIdxAdapter.setData(model.getAfeIndexList());
                }

                dataLoaded();
            }
        }, false, null);
    }
}
