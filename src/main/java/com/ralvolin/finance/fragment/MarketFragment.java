/*
 * Shows market rankings for one of three categories chosen in a header navigation, stock, warrants
 * or CBBC, each as a pager of four pages. A category switch builds a new pager adapter that
 * carries the category code. Each page is a MarketPageFragment made from that code, a type code
 * and its position.
 */
package com.ralvolin.finance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.base.BaseFragment;
import com.ralvolin.finance.view.CustomHeaderNavigation;
import com.ralvolin.finance.view.MyTabLayout;
import com.obmemex.finance.R;

public class MarketFragment extends BaseFragment {

    protected static final String tag = "MarketFragment";
    /**
     * Empty at start, so the first selection always builds an adapter.
     */
    private String currentTab = "";

    private ViewPager mPager;
    private MyTabLayout mTabs;

    public static MarketFragment newInstance() {
        MarketFragment fragment = new MarketFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public MarketFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_market, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getView() == null)
            return;

        mPager = (ViewPager) getView().findViewById(R.id.pager);
        mTabs = (MyTabLayout) getView().findViewById(R.id.tabs);
        mTabs.init(1, mPager);

        String[] items = {getString(R.string.stock), getString(R.string.warrants), getString(R.string.cbbc)};

        CustomHeaderNavigation navigation = (CustomHeaderNavigation) getView().findViewById(R.id.tabmenu);
        navigation.setItems(items, 0, new CustomHeaderNavigation.OnChangeListener() {
            @Override
            public void onChange(int index, boolean isTap) {
                switch (index) {
                    case 0:
                        switchCat("1");//stock
                        break;
                    case 1:
                        switchCat("2");//warrants
                        break;
                    case 2:
                        switchCat("3");//CBBC
                        break;
                }
            }
        });
    }

    private void switchCat(String title) {
        // Selecting the category already shown does nothing, so its pages are not rebuilt.
        if (currentTab.equals(title)) return;
        currentTab = title;

        // A fresh adapter replaces all pages, and the tab titles are reset from it.
        ScreenSlidePagerAdapter adapter = new ScreenSlidePagerAdapter(getChildFragmentManager(), title);

        mPager.setAdapter(adapter);
        mTabs.setTitles(adapter);
    }

    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        private String[] titles;
        private String catg;

        ScreenSlidePagerAdapter(FragmentManager fm, String title) {
            // Only the current page is resumed; the others stay at most started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            catg = title;
            GlobalApp context = GlobalApp.getInstance();
            // Titles come from a resource array indexed by page position, so it needs at least
            // four entries to match getCount.
            titles = context.getResources().getStringArray(R.array.top20_items);
        }

        @Override
        public Fragment getItem(int position) {
            String type = "1"; //AH
            // Page positions map to type codes: 0 gives "1", 1 gives "2", 2 gives "4" and 3 gives
            // "3", so the last two do not follow position order.
            switch (position) {
                case 0:
                    type = "1";//AH
                    break;
                case 1:
                    type = "2";//Main
                    break;
                case 2:
                    type = "4";//All
                    break;
                case 3:
                    type = "3";//GEM
                    break;
            }
            return MarketPageFragment.newInstance(catg, type, position);
        }

        @Override
        public String getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
