/*
 * Runs a two-tab pager for a stock's sector. Tab 0 shows sector performance for the stock's full
 * code and sector name, and tab 1 shows sector news for the given stock list. Fragments are
 * created on demand and their state is saved when they are dropped. Only the current tab's
 * fragment is resumed.
 */
package com.ralvolin.finance.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralvolin.finance.fragment.SectorNewsFragment;
import com.ralvolin.finance.fragment.SectorPerformanceFragment;
import com.ralvolin.finance.util.StockHelper;
import com.ralvolin.finance.util.Tools;
import com.obmemex.finance.R;

import java.util.ArrayList;

public class MyStockSectorAdapter extends FragmentStatePagerAdapter {
	
	private String mSectorName;
	private String mStockCode;
	private ArrayList<String> mStockList;

	public MyStockSectorAdapter(FragmentManager fm, String stockCode, String sectorName, ArrayList<String> stockList) {
		super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		// The stock code is converted to its full form with type once, here, and every performance
		// fragment this adapter creates reuses it.
		mStockCode = StockHelper.getInstance().getFullStockCodeWithType(stockCode);
		mSectorName = sectorName;
		mStockList = stockList;
	}

	@Override
	public Fragment getItem(int position) {
		// Position 0 is the performance tab; any other position gets the news tab.
		if (position == 0) {
			return SectorPerformanceFragment.newInstanceByCode(mStockCode, mSectorName);
		} else {
			return SectorNewsFragment.newInstance(mStockList, mSectorName);
		}
	}
	

	@Override
	public int getCount() {
		return 2;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		if (position == 0) {
			// The first tab is titled with the sector name itself, and the second with a fixed
			// string resource.
			return mSectorName;
		} else {
			return Tools.getInstance().getString(R.string.stock_detail_nav_sector_news);
		}
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
		}
   
}
