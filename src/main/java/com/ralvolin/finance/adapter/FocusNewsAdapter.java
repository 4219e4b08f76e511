/*
 * Runs a ViewPager of featured news, with one page per News entry in the data list. Each page is
 * inflated when the pager asks for it and shows the title, date and large image. The page also
 * stores its position in the view tag and gets the one shared click listener. Because
 * getItemPosition always returns POSITION_NONE, calling setData rebuilds every page from the new
 * list. setOnClickListener must be called before pages are created for them to get the listener.
 */
package com.ralvolin.finance.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.data.News;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.Tools;
import com.ralvolin.finance.view.CustomImageView;
import com.obmemex.finance.R;

import java.util.ArrayList;

public class FocusNewsAdapter extends PagerAdapter {
	
	@SuppressWarnings("unused")
	private static final String TAG = "FocusNewsAdapter";

	/**
	 * Starts empty, so getCount is 0 and no pages exist until setData is called.
	 */
	private ArrayList<News> data = new ArrayList<News>();
	private View.OnClickListener mListener;

	public FocusNewsAdapter() {
		super();
	}

	public void setOnClickListener(View.OnClickListener listener) {
		mListener = listener;
	}

	/**
	 * Returns the adapter's own list, not a copy; changes to it reach the pager only after a
	 * data-change notification.
	 */
	public ArrayList<News> getData() {
		return data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		LayoutInflater inflater = LayoutInflater.from(GlobalApp.getInstance());
		View view = inflater.inflate(R.layout.widget_focus_news_item, container, false);
		News news = data.get(position);
		if (news != null) {
			// Set the title
			TextView title = (TextView) view.findViewById(R.id.title);
			title.setText(news.getTitle());

			// Set the date
			TextView date = (TextView) view.findViewById(R.id.date);
			date.setText(news.getDate());

			// Load the image
			CustomImageView image = (CustomImageView) view.findViewById(R.id.image);
			HttpHelper.getInstance().loadImage(image, news.getNewsImagePath("big"));
			

			// Store the position
			view.setTag(position);
	          
	        // Register listener
	        if(mListener != null) {
	          // The same listener serves every page; the position stored in the view tag is what
	          // tells the pages apart.
	          view.setOnClickListener(mListener);
	        }
	        
	        ViewGroup detailWrap = (ViewGroup) view.findViewById(R.id.detail_wrap);
	        // Add a padding for the page indicator
	        detailWrap.setPadding(detailWrap.getPaddingLeft(), detailWrap.getPaddingTop(), detailWrap.getPaddingRight(), Tools.getInstance().convertDpToPixel(20));

			container.addView(view);
		}

		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
	    // Reporting POSITION_NONE for every object makes the ViewPager destroy and re-instantiate
	    // every page on notifyDataSetChanged, so a new list is shown at once.
	    return POSITION_NONE;
	}

	public void setData(ArrayList<News> data) {
		// A null list is ignored and the current list stays; a non-null list is held by reference.
		if (data == null) {
			return;
		}
		this.data = data;
		notifyDataSetChanged();
	}
}
