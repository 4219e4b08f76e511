/*
 * Pages through sector charts, one tab per entry of the string array sectory_chart_items, which
 * also supplies the tab titles. Every page is a SectorChartFragment built from the same
 * accumulated IndustryData list, flagged true only for page 0, and given the height listener.
 * clear and add change that list, and setListener sets the listener. Both should be done before
 * the fragments are created, because getItem reads them only when a page is first made.
 */
package com.ralvolin.finance.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.data.IndustryData;
import com.ralvolin.finance.fragment.SectorChartFragment;
import com.obmemex.finance.R;

import java.util.ArrayList;
import java.util.List;

public class SectorChartAdapter extends FragmentPagerAdapter {

	private String[] charts;
	private ArrayList<IndustryData> list = new ArrayList<IndustryData>();
	private SectorChartFragment.SetHeightInterface setHeightListener;

	public SectorChartAdapter(FragmentManager fm) {
		// Only the visible page is resumed; the others are held at STARTED.
		super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		charts = GlobalApp.getInstance().getResources().getStringArray(R.array.sectory_chart_items);
	}

	public void clear(){
		list.clear();
	}

	public void add(List<IndustryData> data){
		// Null or empty input is ignored; items are appended after the existing ones without
		// removing duplicates.
		if(data!=null&&data.size()>0){
			for(int i = 0 ; i < data.size() ; i ++)	{
				IndustryData industryData = data.get(i);
				list.add(industryData);
			}
		}
	}

	public void setListener(SectorChartFragment.SetHeightInterface setHeightListener){
		this.setHeightListener = setHeightListener;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only when a page's fragment does not already exist, so
		// later list changes do not reach fragments already created.
		SectorChartFragment fragment = SectorChartFragment.newInstance(list,position==0);
		fragment.setViewPagerHeight(setHeightListener);

		return fragment;
	}

	@Override
	public String getPageTitle(int position) {
		return charts[position];
	}

	@Override
	public int getCount() {
		// The page count comes from the resource array, not from the loaded data.
		return charts.length;
	}
}
