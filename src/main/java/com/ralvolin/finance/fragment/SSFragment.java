/*
 * Hosts a two-tab header that swaps a child fragment between the Shanghai and Shenzhen Stock
 * Connect details. After the activity is created, bindTabBtn gives the tab menu its two labels
 * with index 0 selected. Its change listener records the choice in currentTab and calls
 * changeFragment, which replaces the content container with ShSzHkStockDetailFragment for "SH" or
 * "SZ". currentTab is the only state shared between the listener and changeFragment.
 */
package com.ralvolin.finance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.ralvolin.finance.base.BaseFragment;
import com.ralvolin.finance.view.CustomHeaderNavigation;
import com.obmemex.finance.R;

public class SSFragment extends BaseFragment {

    /**
     * Starts as "shanghai", which matches tab index 0 passed to setItems.
     */
    private String currentTab = "shanghai";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ss_detail, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindTabBtn();
    }

    private void bindTabBtn() {
        if (getView() == null) {
            return;
        }
        String[] tabs = {
                getString(R.string.shanghai_hk_stock_connect),
                getString(R.string.shenzhen_hk_stock_connect)
        };
        CustomHeaderNavigation tabmenu = (CustomHeaderNavigation)getView().findViewById(R.id.tabmenu);
        // The firstTimeLoad flag is not read, so a first selection and a later one both replace
        // the child fragment.
        tabmenu.setItems(tabs, 0, new CustomHeaderNavigation.OnChangeListener() {
            @Override
            public void onChange(int index, boolean firstTimeLoad) {
                // An index other than 0 or 1 falls through the switch and leaves both the tab and
                // the content unchanged.
                switch (index) {
                    case 0:
                        currentTab = "shanghai";
                        changeFragment();
                        break;
                    case 1:
                        currentTab = "shenzhen";
                        changeFragment();
                        break;
                }
            }
        });
    }

    private void changeFragment() {
        // The child fragment manager keeps the detail fragment inside this fragment's view.
        // Because replace is used, the previous tab's fragment is removed rather than stacked.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        switch (currentTab) {
            case "shenzhen":
                ft.replace(R.id.content_fragment_wrap, ShSzHkStockDetailFragment.newInstance("SZ"));
                break;
            case "shanghai":
            // Any tab value other than "shenzhen" shows the "SH" detail.
            default:
                ft.replace(R.id.content_fragment_wrap, ShSzHkStockDetailFragment.newInstance("SH"));
                break;
        }
        ft.commit();
    }
}
