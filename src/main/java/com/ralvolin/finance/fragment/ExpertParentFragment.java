/*
 * Hosts a two-item header navigation that swaps a child fragment between ExpertFragment and
 * PropertyExpertFragment inside content_fragment. newInstance stores the starting section in the
 * arguments, onCreate reads it back, and onActivityCreated passes it to CustomHeaderNavigation as
 * the initially selected index.
 */
package com.ralvolin.finance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ralvolin.finance.base.BaseRefreshFragment;
import com.ralvolin.finance.view.CustomHeaderNavigation;
import com.obmemex.finance.R;

public class ExpertParentFragment extends Fragment {
    private static final String DEFAULT_SECTION = "DEFAULT_SECTION";

    /**
     * These constants are both indexes into the titles array and the index values that onChange
     * receives.
     */
    public static final int SECTION_FINANCE = 0;
    public static final int SECTION_PROPERTY = 1;

    /**
     * Stays SECTION_FINANCE when no arguments were set.
     */
    private int mCurrentSection = SECTION_FINANCE;

    public static ExpertParentFragment newInstance(int section) {
        ExpertParentFragment fragment = new ExpertParentFragment();
        Bundle args = new Bundle();
        args.putInt(DEFAULT_SECTION, section);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mCurrentSection = getArguments().getInt(DEFAULT_SECTION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_expert_parent, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getView() == null) {
            return;
        }

        String[] titles = new String[2];
        titles[SECTION_FINANCE] = getString(R.string.submenu_finance);
        titles[SECTION_PROPERTY] = getString(R.string.submenu_property);

        CustomHeaderNavigation tabMenu = getView().findViewById(R.id.tabmenu);
        tabMenu.setItems(titles, mCurrentSection, new CustomHeaderNavigation.OnChangeListener() {
            @Override
            public void onChange(int index, boolean fromUser) {
                BaseRefreshFragment<ListView> fragment = null;
                // An index other than the two sections leaves fragment null, so no transaction is
                // committed.
                switch (index) {
                    case SECTION_FINANCE:
                        fragment = new ExpertFragment();
                        break;
                    case SECTION_PROPERTY:
                        fragment = new PropertyExpertFragment();
                        break;
                }

                if (fragment != null) {
                    // Each change creates a fresh child fragment, so switching sections reloads
                    // that section's data through the child fragment manager.
                    getChildFragmentManager().beginTransaction().replace(R.id.content_fragment, fragment).commit();
                }
            }
        });
    }
}
