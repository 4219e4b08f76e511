/*
 * Hosts four stock-screen categories above a tabbed ViewPager of result pages. Once the activity
 * is created, the header navigation is filled with the four category labels, and its change
 * callback drives switchCat. switchCat picks that category's sub-tab titles, builds a fresh
 * SlidePagerAdapter over the child fragment manager, and hands it to both the pager and the tab
 * strip. switchCat relies on the pager and tabs that onActivityCreated looks up, so the category
 * callback must not run before those lookups.
 */
package com.ralvolin.finance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralvolin.finance.base.BaseFragment;
import com.ralvolin.finance.util.Tools;
import com.ralvolin.finance.view.CustomHeaderNavigation;
import com.ralvolin.finance.view.MyTabLayout;
import com.obmemex.finance.R;

public class FluctuatingStockFragment extends BaseFragment {
    private static final String TAG = "FluctuatingStockFragment";
    /**
     * Category codes are also indexes into the header items built in onActivityCreated, and
     * FluctuatingStockPageFragment uses them to pick its request and remark.
     */
    public static final int CAT_POWERS = 0;
    public static final int CAT_TECHNICAL_BREAKTHROUGH = 1;
    public static final int CAT_MEDIUM_TERM_BREAKTHROUGH = 2; //中期突破
    public static final int CAT_HIGH_INTEREST = 3;//高息股
    private MyTabLayout mTabs;
    private ViewPager mPager;

    /**
     * -1 matches no category, so the first switchCat call, even for category 0, is never skipped
     * as a repeat.
     */
    private int mCurrentTab = -1;

    public static FluctuatingStockFragment newInstance() {
        FluctuatingStockFragment fragment = new FluctuatingStockFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.fragment_fluctuating_stock, container, false);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no inflated view there is nothing to wire, so the pager, tabs and header are all
        // left unset.
        if(getView() == null){
            return;
        }

        mPager = (ViewPager)getView().findViewById(R.id.pager);

        mTabs = (MyTabLayout) getView().findViewById(R.id.tabs);
        mTabs.init(1, mPager);

        // The order must match the CAT_ constants, since the header reports the tapped item's
        // index and switchCat treats that index as the category.
        String[] snapshotItems = {getString(R.string.fluctuating_powers),
                getString(R.string.fluctuating_technical_breakthrough),
                getString(R.string.fluctuating_medium_term_breakthrough),
                getString(R.string.fluctuating_high_interest) };
        CustomHeaderNavigation mTabMenu = (CustomHeaderNavigation) getView().findViewById(R.id.tabmenu);
        mTabMenu.setItems(snapshotItems, 0, new CustomHeaderNavigation.OnChangeListener() {
            @Override
            public void onChange(int index, boolean isFromAccessibility) {
                switchCat(index);
            }
        });
    }

    private void switchCat(int cat) {
        // Selecting the current category again returns early, so the pager is not rebuilt and its
        // pages are not recreated.
        if(mCurrentTab == cat){
            return;
        }

        mCurrentTab = cat;

        // Categories 0 to 2 each have two sub-pages, index 0 and 1, which is the subcat the page
        // fragment reads. The high-interest category has a single page, so its tab strip is
        // hidden.
        String[] titles = null;
        if(cat == 0){
            titles = new String[]{Tools.getInstance().getString(R.string.fluctuating_breaking_top),
                    Tools.getInstance().getString(R.string.fluctuating_breaking_bottom)};
            mTabs.setVisibility(View.VISIBLE);
        }else if(cat == 1){
            titles = new String[]{Tools.getInstance().getString(R.string.fluctuating_golden_cross),
                    Tools.getInstance().getString(R.string.fluctuating_death_cross)};
            mTabs.setVisibility(View.VISIBLE);
        }else if(cat == 2){
            titles = new String[]{Tools.getInstance().getString(R.string.fluctuating_breakout_up_50),
                    Tools.getInstance().getString(R.string.fluctuating_breakout_down_50)};
            mTabs.setVisibility(View.VISIBLE);
        }else if(cat == 3){
            titles = new String[]{Tools.getInstance().getString(R.string.fluctuating_high_interest)};
            mTabs.setVisibility(View.GONE);
        }


        // A new adapter per switch carries the category to every page it creates. For example,
        // switching to category 1 yields pages newInstance(1, 0) and newInstance(1, 1).
        SlidePagerAdapter mSlidePagerAdapter = new SlidePagerAdapter(getChildFragmentManager(), cat, titles);
        mPager.setAdapter(mSlidePagerAdapter);
        mTabs.setTitles(mSlidePagerAdapter);
    }

    /**
     * Builds one FluctuatingStockPageFragment per title, using the title index as its
     * sub-category, so the page count is the length of the titles array.
     */
    private static class SlidePagerAdapter extends FragmentStatePagerAdapter {
        private String[] mTitles;
        private int mCat;

        SlidePagerAdapter(FragmentManager fm, int cat, String[] titles) {
            // With this behaviour only the visible page is resumed, and neighbouring pages the
            // pager keeps alive go no further than started.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            mCat = cat;
            mTitles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return FluctuatingStockPageFragment.newInstance(mCat, position);
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public String getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Reporting POSITION_NONE for every item makes the pager treat existing pages as gone
            // on a data-set change, so they are rebuilt rather than reused.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
