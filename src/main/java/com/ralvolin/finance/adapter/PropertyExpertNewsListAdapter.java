/*
 * Shows each PropertyHostNews item as its own row holding a horizontal pager of that host's news,
 * with a CirclePageIndicator under it. Every getView builds a new PropertyHostNewsAdapter in
 * single-host mode for the item. The indicator is then reattached at page 0, so a recycled row
 * always starts at the current item's first news.
 */
package com.ralvolin.finance.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.data.PropertyHostNews;
import com.obmemex.finance.R;
import com.norderex.CirclePageIndicator;

public class PropertyExpertNewsListAdapter extends AdViewAdapter<PropertyHostNews>{
	
	@Override
	public int getViewType(int position) {
		return 0;
	}

	@Override
	public int getViewCount() {
		return 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row;
		int type = getItemViewType(position);
		switch (type) {
			case 0:
				if (convertView == null) {
					convertView = LayoutInflater.from(GlobalApp.getInstance()).inflate(R.layout.host_news2014, parent, false);

					// The background is applied only at inflation; recycled rows already carry it.
					View container = convertView.findViewById(R.id.container);
					container.setBackgroundResource(R.drawable.bg_host_news);
				}
				
				final ViewPager viewPager = ViewHolder.get(convertView, R.id.hostNewsHorizontalPager);
				// A new pager adapter per bind replaces whatever the recycled row showed before.
				viewPager.setAdapter(new PropertyHostNewsAdapter(parent.getContext(),getItem(position)));
				
				CirclePageIndicator pageIndicator = ViewHolder.get(convertView, R.id.indicator);
				// Binds the indicator to the new adapter and resets it to page 0.
				pageIndicator.setViewPager(viewPager,0);
				
				row = convertView;
				break;
			default:
				row = getAdView(position,convertView,parent);
		}

		return row;
	}
}
