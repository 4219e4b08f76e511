/*
 * Hosts a tab strip and a ViewPager with one SectorPerformanceFragment per sector of the industry
 * supplied by the enclosing SectorActivity. onActivityCreated attaches the pager adapter and the
 * tabs before calling loadData, because the load callback uses both. The activity returns the
 * sector list through a listener, which replaces the adapter list and then redraws the tab titles
 * from it. In any other host activity getIndustryData does nothing, so the listener never runs and
 * this code never hides the progress bar.
 */
package com.ralvolin.finance.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralvolin.finance.base.BaseFragment;
import com.ralvolin.finance.data.IndustryData;
import com.ralvolin.finance.data.SectorInfo;
import com.ralvolin.finance.ui.SectorActivity;
import com.ralvolin.finance.view.MyTabLayout;
import com.obmemex.finance.R;

import java.util.ArrayList;
import java.util.List;

public class SectorTabsFragment extends BaseFragment {

    protected static final String TAG = "SectorTabsFragment";

    private MyTabLayout mTabs;
    private MyPagerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sector_tabs, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getView() == null)
            return;
        adapter = new MyPagerAdapter(getChildFragmentManager());
        ViewPager mPager = getView().findViewById(R.id.pager);
        mPager.setAdapter(adapter);
        mTabs = getView().findViewById(R.id.tabs);
        mTabs.init(0, mPager);
        loadData();
    }

    /**
     * Hands the listener to the hosting SectorActivity, and does nothing in any other host.
     */
    private void getIndustryData(SectorActivity.OnIndustryListener listener) {
        if (getLifecycleActivity() instanceof SectorActivity) {
            ((SectorActivity) getLifecycleActivity()).getIndustryData(listener);
        }
    }

    /**
     * The name is passed as the industry to every page, so outside a SectorActivity each page gets
     * null.
     */
    private String getIndustryName() {
        if (getLifecycleActivity() instanceof SectorActivity) {
            return ((SectorActivity) getLifecycleActivity()).getIndustryName();
        }
        return null;
    }

    private void loadData() {
        getIndustryData(new SectorActivity.OnIndustryListener() {
            @Override
            public void onSuccess(SectorInfo sectorInfo) {
                // Only a non-empty list replaces the pages, so a null or empty reply keeps the
                // current tabs (none on first load), while the progress bar is hidden in every
                // case that reaches this callback.
                if (sectorInfo != null && sectorInfo.getSectorList() != null && sectorInfo.getSectorList().size() > 0) {
                    try {
                        List<IndustryData> dataList = sectorInfo.getSectorList();
                        // The list must be set before setTitles, since the titles are read back
                        // through the adapter.
                        adapter.setList(dataList);
                        mTabs.setTitles(adapter);
                    } catch (Exception e) {
                        Log.e(TAG, "onSuccess: " + e.getMessage());
                    }

                }
                SectorTabsFragment.this.hideProgressBar();
            }
        });
    }

    /**
     * Builds one page per IndustryData entry, and with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only
     * the page on screen reaches the resumed state.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        private List<IndustryData> list = new ArrayList<>();


        MyPagerAdapter(FragmentManager fm) {
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        public void setList(List<IndustryData> list) {
            // Keeps the caller's list by reference and notifies the pager so getCount and the
            // titles follow it.
            this.list = list;
            notifyDataSetChanged();
        }

        IndustryData getIndustryData(int position) {
            return list.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it has no fragment cached for the
            // position, and the tab title doubles as the sector name sent to the API.
            return SectorPerformanceFragment.newInstanceByName(getIndustryName(), getPageTitle(position));
        }

        @Override
        public String getPageTitle(int position) {
            return getIndustryData(position).getName();
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
