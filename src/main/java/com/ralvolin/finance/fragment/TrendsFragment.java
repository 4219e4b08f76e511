/*
 * Shows industry sectors on a pull-to-refresh page, with a chart pager on top and a three-column
 * grid of sector tiles below. reloadData fetches every industry, stores the list in industryItem
 * and calls dataLoaded. dataLoaded rebuilds the grid, refills the chart adapter and ends the
 * progress and refresh states. Tapping a tile opens the sector screen for that industry's name.
 * Chart pages report their heights through a callback, and the pager wrapper grows to the tallest
 * height reported.
 */
package com.ralvolin.finance.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ralvolin.finance.AdConfig;
import com.ralvolin.finance.Config;
import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.UserSettings;
import com.ralvolin.finance.adapter.SectorChartAdapter;
import com.ralvolin.finance.base.BaseRefreshFragment;
import com.ralvolin.finance.data.IndustryData;
import com.ralvolin.finance.data.IndustryInfo;
import com.ralvolin.finance.ui.SectorActivity;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.Tools;
import com.ralvolin.finance.util.TrackerHelper;
import com.ralvolin.finance.view.MyTabLayout;
import com.ralvolin.finance.view.PullToRefreshStickyScrollView;
import com.ralvolin.finance.view.StickyScrollView;
import com.obmemex.finance.R;

import java.util.ArrayList;
import java.util.List;

public class TrendsFragment extends BaseRefreshFragment<StickyScrollView> {
	protected final String TAG = "TrendsFragment";

	private PullToRefreshStickyScrollView mRefreshView;
	private StickyScrollView mScrollView;
	private SectorChartAdapter adapter;
	private ViewPager mPager;
	private MyTabLayout mTabs;
	private LinearLayout mGridContent;
	private List<IndustryData> industryItem = new ArrayList<>();
	/**
	 * Tallest height any chart page has reported so far. It only grows, so moving to a shorter
	 * page never shrinks the wrapper.
	 */
	private int chartPagerHeight = 0;

	public static TrendsFragment newInstance() {
		TrendsFragment fragment = new TrendsFragment();
		final Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflater is cloned with the CirclePageIndicator style wrapped around the activity's
		// theme, so views in this layout resolve theme attributes from that style.
		inflater = inflater.cloneInContext(new ContextThemeWrapper(getLifecycleActivity(), R.style.CirclePageIndicator));
		return inflater.inflate(R.layout.fragment_sector, container, false);
    }

	@Override
	protected void refreshPage() {
		// A pull-to-refresh passes false, so the progress bar is not shown.
		reloadData(false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if(getView() == null){return;}

		mRefreshView = (PullToRefreshStickyScrollView) getRefreshView();
		mScrollView = mRefreshView.getRefreshableView();
		mScrollView.setScrollViewListener(this);
		mGridContent = (LinearLayout) getView().findViewById(R.id.main_grid_view);
		mTabs = (MyTabLayout)getView().findViewById(R.id.tabs);
		mPager = (ViewPager) getView().findViewById(R.id.chart_pager);
		mTabs.init(1, mPager);
		
		adapter = new SectorChartAdapter(getChildFragmentManager());
		adapter.setListener(new SectorChartFragment.SetHeightInterface() {
			@Override
			public void setHeightCallBack(int height) {
				// Only a taller page changes the layout. For example, reports of 300 then 250
				// leave the wrapper at 300.
				if(chartPagerHeight < height){
					chartPagerHeight = height;
					View chartWrap = getView().findViewById(R.id.chart_pager_wrap);
					chartWrap.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
				}
			}
		});

		// The first load passes true, so the progress bar is shown.
		reloadData(true);
	}

	@Override
	public void dataLoaded() {
		// The grid is rebuilt first. The chart adapter is then cleared, refilled with the same
		// list and set on the pager again, so the tab titles follow the new pages.
		showIndustry();
		adapter.clear();
		adapter.add(industryItem);
		mPager.setAdapter(adapter);
		mTabs.setTitles(adapter);
		hideProgressBar();
		finishRefresh();
	}

	@Override
	public void onStart() {
		super.onStart();
		setPageGA();
		refreshBanner();
	}
	
	private void reloadData(boolean refresh){
		if (refresh) {
			showProgressBar();
		}
		String url = Config.getFinanceAPIPath(Config.API_GetAllIndustry, null);
		createHttpConnection(url, new HttpHelper.HttpHelperListener() {
					
					@Override
					public void onSuccess(String responseStr, int statusCode,
							String responseString) {
						// If fromJSON returns null, industryItem keeps its old list and dataLoaded
						// is not called, so the previous grid and charts stay on screen.
						IndustryInfo info = IndustryInfo.fromJSON(responseStr);
						if(info != null){
							industryItem = info.getOtherData();
							dataLoaded();
						}						
					}

					@Override
					public void onError(String message) {
						httpOnFailure(mRefreshView);
					}
				}, 
				false,
				null);
	}
	
	private void startSectorActivity(String name){
		// A missing or empty industry name opens nothing.
		if (name == null || name.equals("")) {
			return;
		}
		Intent intent = new Intent(getLifecycleActivity(), SectorActivity.class);
		intent.putExtra("industry_name", name);
		startActivity(intent);
	}

	private LinearLayout.LayoutParams getParams(int w, int h, int g){	
		return new LinearLayout.LayoutParams(w, h, g);
	}
	
	private LinearLayout.LayoutParams getParams(int w, int h){	
		return getParams(w, h, 0);
	}
	
	private void showIndustry(){
		// A null list returns before the grid is cleared, so the existing tiles stay. An empty
		// list returns after clearing, which leaves the grid blank.
		if (industryItem == null) { return; }
		// Clear Content
		mGridContent.removeAllViews();
		
		ArrayList<LinearLayout> rowItem = new ArrayList<>();
		int count = industryItem.size();
		if(count <= 0){return;}
		// Number of items per row
		int col = 3;
		// Rows needed at three tiles per row, rounded up: 7 tiles give ceil(7 / 3) = 3 rows.
		int row = (int)Math.ceil(count / (double)col);
		for (int i = 0; i < row; i++) {
			// Rows are only created while an activity is attached.
			if (getLifecycleActivity() != null) {
				LinearLayout newRow = new LinearLayout(getLifecycleActivity());
				newRow.setOrientation(LinearLayout.HORIZONTAL);
				newRow.setPadding(Tools.getInstance().convertDpToPixel(8), 0, Tools.getInstance().convertDpToPixel(8), 0);
				mGridContent.addView(newRow , getParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				rowItem.add(newRow);			
			}
		}
		
		for (int i = 0; i < industryItem.size(); i++) {
			final ViewGroup item = (ViewGroup)LayoutInflater.from(GlobalApp.getInstance()).inflate(R.layout.sector_ac_grid, mGridContent, false);
			IndustryData data = industryItem.get(i);
			
			View contentView2 = item.findViewById(R.id.industry_grid_view);
			TextView sectorName = (TextView) item.findViewById(R.id.industry_name);
			TextView sectorStatus = (TextView) item.findViewById(R.id.industry_status);
			
			TextView stockName = (TextView) item.findViewById(R.id.stock_name);
			TextView stockPrice = (TextView) item.findViewById(R.id.stock_price);
			TextView stockPertcent = (TextView) item.findViewById(R.id.stock_percent);
			
			final String industryName = data.getName();
			sectorName.setText(industryName);
			
			stockName.setText(data.getStockName());
			stockPrice.setText(data.getStockPrice());
			stockPertcent.setText(data.getStockPercent());

			int color;
			String status;
			if (data.isRise()) {
				color = UserSettings.newInstance().getStocksUpColor();
				// The status text is the chart's up or down figure, then a literal percent sign
				// written as %% in the format, then the rise or drop label.
				status = String.format("%s%%%s", data.getChart().getUp(100), Tools.getInstance().getString(R.string.sector_shares_rise));
			} else {
				color = UserSettings.newInstance().getStocksDownColor();
				status = String.format("%s%%%s", data.getChart().getDown(100), Tools.getInstance().getString(R.string.sector_shares_drop));
			}

			contentView2.setBackgroundColor(color);
			stockPrice.setTextColor(color);
			stockPertcent.setTextColor(color);
			sectorStatus.setText(status);
			
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startSectorActivity(industryName);					
				}
			});
			
			// Tile i goes to row i / 3 rounded down: tiles 0 to 2 fill row 0, and tile 6 starts
			// row 2.
			int add = (int)Math.floor(i/(double)col);
			// Width 0 with weight 1 gives each tile an equal share of the row's width.
			rowItem.get(add).addView(item, getParams(0 , LinearLayout.LayoutParams.MATCH_PARENT, 1));
		}
		
		// Blank tiles pad the last row so its tiles keep the same width as those in full rows. For
		// example, 7 tiles in 3 rows need 9 - 7 = 2 blanks. Each blank is a grid tile with its
		// children removed.
		int temp = (col*row) - count;
		if(temp > 0){
			for (int i = 0; i < temp; i++) {
				final ViewGroup item = (ViewGroup)LayoutInflater.from(GlobalApp.getInstance()).inflate(R.layout.sector_ac_grid, mGridContent, false);
				item.removeAllViews();
				rowItem.get(rowItem.size()-1).addView(item, getParams(0 , LinearLayout.LayoutParams.MATCH_PARENT, 1));
			}
		}
	}

	@Override
	protected void setPageGA() {
		TrackerHelper.sendView("Sector");
	}

	@Override
	protected void refreshBanner() {
		loadBanner(AdConfig.TrendsBottom, mScrollView);
	}
}
