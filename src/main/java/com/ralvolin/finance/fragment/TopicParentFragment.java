/*
 * Hosts a two-tab header that swaps a child fragment between a finance topic list and a property
 * topic list. The starting tab comes from the argument written by newInstance and is read in
 * onCreate. onActivityCreated hands it to the header navigation. Its change listener builds a
 * fresh child fragment for the chosen index and puts it into the content container.
 */
package com.ralvolin.finance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.ralvolin.finance.base.BaseRefreshFragment;
import com.ralvolin.finance.view.CustomHeaderNavigation;
import com.obmemex.finance.R;

public class TopicParentFragment extends Fragment {
	private static final String DEFAULT_SECTION = "DEFAULT_SECTION";
	public static final int SECTION_FINANCE = 0;
	public static final int SECTION_PROPERTY = 1;
	/**
	 * Tab shown first. It also indexes the titles array, so 0 is finance and 1 is property.
	 */
	private int mCurrentSection = SECTION_FINANCE;

	public static TopicParentFragment newInstance(int defaultSection) {
		TopicParentFragment fragment = new TopicParentFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(DEFAULT_SECTION, defaultSection);
		fragment.setArguments(bundle);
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
		return inflater.inflate(R.layout.fragment_topic_parent, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if(getView() == null){return;}

		// Title order must match SECTION_FINANCE and SECTION_PROPERTY, because the listener
		// compares newIndex against those constants.
		final String[] titles = new String[]{
				getString(R.string.submenu_finance),
				getString(R.string.submenu_property)
		};
		CustomHeaderNavigation menu = (CustomHeaderNavigation)getView().findViewById(R.id.tabmenu);
		menu.setItems(titles, mCurrentSection, new CustomHeaderNavigation.OnChangeListener() {
			@Override
			public void onChange(int newIndex, boolean fromUser) {
				// A new child is built on every change. Any index other than the two sections
				// leaves it null, and the current content stays.
				BaseRefreshFragment<GridView> fragment = null;
				switch (newIndex){
					case SECTION_FINANCE:
						fragment = new TopicFragment();
						break;
					case SECTION_PROPERTY:
						fragment = new PropertyTopicFragment();
						break;

					default:
						break;
				}
				if (fragment != null) {
					// replace removes whatever child fragment is in content_fragment, so only one
					// section is shown at a time.
					getChildFragmentManager().beginTransaction().replace(R.id.content_fragment, fragment).commit();
				}
			}
		});
	}
}
