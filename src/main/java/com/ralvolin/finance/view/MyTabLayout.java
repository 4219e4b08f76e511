/*
 * Tab layout that links itself to a ViewPager in both directions and clears that link when
 * detached from the window. init must run first with a non-null pager. It stores the pager,
 * registers one listener that moves the pager when a tab is picked and one that moves the tab
 * selection as pages scroll, sets the tab mode and adds dividers between tabs. setTitles then
 * rebuilds the tabs from the pager adapter's page titles.
 */
package com.ralvolin.finance.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralvolin.finance.util.Tools;
import com.obmemex.finance.R;

public class MyTabLayout extends TabLayout {
    public static final String TAG = "MyTabLayout";

    private ViewPagerOnTabSelectedListener mViewPagerOnTabSelectedListener;
    private TabLayoutOnPageChangeListener mTabLayoutOnPageChangeListener;
    private ViewPager mViewPager;

    public MyTabLayout(Context context) {
        super(context);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Both listeners are removed and the references dropped, so the pager no longer calls back
        // into this detached view.
        removeOnTabSelectedListener(mViewPagerOnTabSelectedListener);

        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mTabLayoutOnPageChangeListener);
            mViewPager = null;
        }
        mViewPagerOnTabSelectedListener = null;
        mTabLayoutOnPageChangeListener = null;

        super.onDetachedFromWindow();
    }

    public void init(int mode, ViewPager viewPager) {
        mViewPager = viewPager;
        mViewPagerOnTabSelectedListener = new ViewPagerOnTabSelectedListener(viewPager);
        mTabLayoutOnPageChangeListener = new TabLayoutOnPageChangeListener(this);
        setTabMode(mode);

        addOnTabSelectedListener(mViewPagerOnTabSelectedListener);
        mViewPager.addOnPageChangeListener(mTabLayoutOnPageChangeListener);

        try {
            // The first child is taken as the strip holding the tab views. Dividers are applied
            // only if it is a LinearLayout, and any exception is just logged so setup still
            // completes.
            View child = getChildAt(0);
            if (child instanceof LinearLayout) {
                ((LinearLayout) child).setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(Tools.getInstance().getColor(R.color.divider));
                // A 2 by 1 pixel drawable gives a thin divider line, inset by 15 dp converted to
                // pixels.
                drawable.setSize(2, 1);
                ((LinearLayout) child).setDividerPadding(Tools.getInstance().convertDpToPixel(15));
                ((LinearLayout) child).setDividerDrawable(drawable);
            }
        }
        catch (Exception e) {
            Log.e(TAG, "init: " + e.getMessage());
        }
    }

    public void setTitles(PagerAdapter pagerAdapter) {
        // Existing tabs are cleared first, so a null or empty adapter leaves no tabs.
        removeAllTabs();

        if (pagerAdapter == null || pagerAdapter.getCount() <= 0) {
            return;
        }
        TabLayout.Tab tableTab;

        int count = pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            tableTab = newTab().setText(pagerAdapter.getPageTitle(i));
            addTab(tableTab);
        }
    }
}
