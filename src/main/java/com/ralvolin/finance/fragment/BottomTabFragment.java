/*
 * Builds a horizontally scrolling bottom tab bar for nine categories. Each tab view, found by id,
 * is bound to its Category's title, icon and new-content dot, and a tap asks the host
 * MainActivity2014 to switch fragments. onActivityCreated must run findAllViewById before
 * createMenu and handleArrow, because both use the views it finds. Selection flows back through a
 * listener registered on the activity, which calls setCurrentTabById with the category's tab icon
 * id; the matching tab is highlighted and scrolled toward the centre. A scroll listener switches
 * the arrow images at either end, and the NewUpdatedHelper save listener that hides dots is
 * cleared in onDestroy.
 */
package com.ralvolin.finance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvolin.finance.base.BaseFragment;
import com.ralvolin.finance.data.Category;
import com.ralvolin.finance.ui.MainActivity2014;
import com.ralvolin.finance.util.NewUpdatedHelper;
import com.ralvolin.finance.util.ScreenHelper;
import com.obmemex.finance.R;

import java.util.ArrayList;
import java.util.List;

public class BottomTabFragment extends BaseFragment {
    private static final String TAG = "BottomTabFragment";
    /**
     * List order is tab order; scrollToPosition multiplies a tab's index in this list by a tab
     * width.
     */
    private List<TabMenu> mTabMenuList = new ArrayList<>();
    private HorizontalScrollView tabHorizontalScrollView;
    private ImageView tabLeftArrow;
    private ImageView tabRightArrow;
    /**
     * Furthest scroll offset: content width minus visible width, for example 900 - 360 = 540.
     */
    private int maxScrollWidth = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_tabs, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        findAllViewById();
        addBottomMenuItem();
        createMenu();
        handleArrow();
    }


    @Override
    public void onDestroy() {
        NewUpdatedHelper.getInstance().setBottomMenuSaveListener(null);
        super.onDestroy();
    }

    private void addBottomMenuItem() {
        // The guard keeps the list from being filled twice, since setCurrentTabById also calls
        // this method.
        if (mTabMenuList.size() > 0)
            return;

        mTabMenuList.add(new TabMenu(Category.FIN_NEWS, R.id.tab_menu_news));
        mTabMenuList.add(new TabMenu(Category.FIN_MYSTOCK, R.id.tab_menu_mystock));
        mTabMenuList.add(new TabMenu(Category.FIN_CALENDAR, R.id.tab_menu_calendar));
        mTabMenuList.add(new TabMenu(Category.FIN_HSI, R.id.tab_menu_hsi));
        mTabMenuList.add(new TabMenu(Category.FIN_FLUCTUATING_STOCKS, R.id.tab_menu_fluctuating));
        mTabMenuList.add(new TabMenu(Category.FIN_MARKET, R.id.tab_menu_market));
        mTabMenuList.add(new TabMenu(Category.FIN_FX, R.id.tab_menu_fx));
        mTabMenuList.add(new TabMenu(Category.FIN_TOPIC, R.id.tab_menu_topic));
        mTabMenuList.add(new TabMenu(Category.FIN_EXPERTS, R.id.tab_menu_expert));
    }


    private void findAllViewById() {
        View root = getView();
        if (root == null)
            return;
        tabLeftArrow = root.findViewById(R.id.tab_left_arrow);
        tabRightArrow = root.findViewById(R.id.tab_right_arrow);
        tabHorizontalScrollView = root.findViewById(R.id.tab_horizontal_scrollview);
    }

    private void handleArrow() {
        ViewTreeObserver vto = tabHorizontalScrollView.getViewTreeObserver();
        if (vto.isAlive()) {
            vto.addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    // Computed lazily inside the scroll callback because widths are only known
                    // after layout; it is recomputed while the result is still 0 or less.
                    if (maxScrollWidth <= 0) {
                        maxScrollWidth = tabHorizontalScrollView.getChildAt(0).getMeasuredWidth() - tabHorizontalScrollView.getMeasuredWidth();
                    }

                    int currentScrollX = tabHorizontalScrollView.getScrollX();
                    if (currentScrollX == 0) {
                        tabLeftArrow.setImageResource(R.drawable.tab_arrow_l_off);
                    } else {
                        tabLeftArrow.setImageResource(R.drawable.tab_arrow_l_on);
                    }
                    // The right arrow turns off only when the offset exactly equals the computed
                    // maximum.
                    if (currentScrollX == maxScrollWidth) {
                        tabRightArrow.setImageResource(R.drawable.tab_arrow_r_off);
                    } else {
                        tabRightArrow.setImageResource(R.drawable.tab_arrow_r_on);
                    }
                }
            });
        }
    }

    private void createMenu() {

        final View root = getView();
        if (root == null) {
            return;
        }

        for (final TabMenu tabMenu : mTabMenuList) {
            final int id = tabMenu.id;
            final Category category = tabMenu.category;

            // Every id in mTabMenuList must exist in the inflated fragment_bottom_tabs layout.
            View menuView = root.findViewById(id);
            ImageView iconView = menuView.findViewById(R.id.image);
            TextView titleView = menuView.findViewById(R.id.tab_title);

            NewUpdatedHelper.getInstance().showPoint(category.getName(), menuView);

            titleView.setText(category.getTitle());
            iconView.setImageResource(category.getTabIcon());

            menuView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (getLifecycleActivity() != null) {
                        ((MainActivity2014) getLifecycleActivity()).replaceFragment(category);
                    }
                }
            });

            menuView.setTag(tabMenu);
        }


        // onSave receives a category name and hides the dot on every tab whose category has that
        // name.
        NewUpdatedHelper.getInstance().setBottomMenuSaveListener(new NewUpdatedHelper.BottomMenuSaveListener() {
            @Override
            public void onSave(String category) {
                for (TabMenu tabMenu : mTabMenuList) {
                    if (tabMenu.category.getName().equals(category)) {
                        View menuView = root.findViewById(tabMenu.id);
                        NewUpdatedHelper.getInstance().hidePoint(category, menuView);
                    }
                }
            }
        });

        if (getLifecycleActivity() != null) {
            ((MainActivity2014) getLifecycleActivity()).setBottomMenuChangedFragmentListener(new MainActivity2014.ChangedFragmentListener() {
                @Override
                public void onChange(Category changedCategory) {
                    if (changedCategory != null) {
                        // Tabs are matched by icon resource id, not by the category object.
                        setCurrentTabById(changedCategory.getTabIcon());
                    }
                }
            });
        }
    }

    /**
     * Selects every tab whose category icon equals tabIconId and deselects the rest. The activity
     * is then told whether no tab matched, through handleMenuButtonStatus(!isFound).
     */
    public void setCurrentTabById(int tabIconId) {
        View root = getView();
        if (root == null) {
            return;
        }
        addBottomMenuItem();
        boolean isFound = false;
        for (TabMenu tabMenu : mTabMenuList) {
            View menuView = root.findViewById(tabMenu.id);
            ImageView iconView = menuView.findViewById(R.id.image);
            TextView titleView = menuView.findViewById(R.id.tab_title);

            if (tabMenu.getCategory().getTabIcon() == tabIconId) {
                titleView.setSelected(true);
                iconView.setSelected(true);

                scrollToPosition(tabMenu.category);
                isFound = true;
            } else {
                titleView.setSelected(false);
                iconView.setSelected(false);
            }
        }

        if (getLifecycleActivity() != null) {
            ((MainActivity2014) getLifecycleActivity()).handleMenuButtonStatus(!isFound);
        }
    }

    public void scrollToPosition(Category category) {
        if (tabHorizontalScrollView == null || getView() == null || getLifecycleActivity() == null || mTabMenuList.size() <= 0) {
            return;
        }

        // offset that centres the selected tab on screen
        int stretchWidth = (ScreenHelper.getWidth(getLifecycleActivity()) - 90) / 2;

        int scrollToW = 0;
        for (int i = 0; i < mTabMenuList.size(); i++) {
            // Categories are compared by getId(). If none matches, scrollToW stays 0 and the bar
            // scrolls back to the start.
            if (mTabMenuList.get(i).category.getId().equals(category.getId())) {
                int singleW = getView().findViewById(mTabMenuList.get(i).id).getWidth();
                // The offset treats every tab as the width of the selected one: i = 4, singleW =
                // 200 and stretchWidth = 495 give 800 - 495 + 100 = 405.
                scrollToW = (i * singleW) - stretchWidth + singleW / 2;
                break;
            }
        }

        tabHorizontalScrollView.smoothScrollTo(scrollToW, 0);
    }

    private class TabMenu {
        private Category category;
        private int id;

        TabMenu(Category category, int id) {
            this.category = category;
            this.id = id;
        }

        public Category getCategory() {
            return category;
        }
    }

}
