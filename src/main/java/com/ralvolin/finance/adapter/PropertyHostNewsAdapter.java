/*
 * Supplies ViewPager pages of host news in one of two modes chosen by the constructor. Given one
 * host, there is one page per news item of that host. Given a list of hosts, there is one page per
 * host with news, showing that host's first news. mMultiHostList being non-null is what marks list
 * mode in every method. Each page shows the host's big portfolio picture, the news title, host
 * name and title, and date. A tap opens NewsDetailActivity at that news within the host's list.
 */
package com.ralvolin.finance.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.ralvolin.finance.data.News;
import com.ralvolin.finance.data.PropertyHostNews;
import com.ralvolin.finance.ui.NewsDetailActivity;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.Tools;
import com.ralvolin.finance.view.CustomImageView;
import com.obmemex.finance.R;

import java.util.ArrayList;
import java.util.List;

public class PropertyHostNewsAdapter extends PagerAdapter {
	private final String TAG = "PropertyHostNewsAdapter";
	private Context mContext;
	/**
	 * Used only in single-host mode, when mMultiHostList stays null.
	 */
	private PropertyHostNews mSingleHostList;
	private List<PropertyHostNews> mMultiHostList;
	
	public PropertyHostNewsAdapter(Context context,PropertyHostNews hostNewsList) {
		mContext = context;
		mSingleHostList = hostNewsList;
	}
	
	/**
	 * Hosts with a null or empty news list are dropped, so in list mode index 0 of each host's
	 * news always exists. A null or empty argument yields zero pages.
	 */
	public PropertyHostNewsAdapter(Context context,List<PropertyHostNews> hostNewsList) {
		mContext = context;
		mMultiHostList = new ArrayList<PropertyHostNews>();
		if(hostNewsList!=null && hostNewsList.size()>0){
			for (PropertyHostNews hostNews : hostNewsList) {
				if(hostNews.getNewsList()!=null && hostNews.getNewsList().size()>0){
					mMultiHostList.add(hostNews);
				}
			}
		}
	}
	
	@Override
	public int getCount() {
		// In single-host mode a null news list counts as zero pages.
		if(mMultiHostList!=null){
			return mMultiHostList.size();
		}else{
			List<News> hostNewsList = mSingleHostList.getNewsList();
			if(hostNewsList!=null){
				return hostNewsList.size();
			}
		}
		return 0;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1){ 
		// Each page's key object is its own root view, as returned by instantiateItem.
		return arg0.equals(arg1);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View viewPagerItem = LayoutInflater.from(mContext).inflate(R.layout.widget_host_news_row, container, false);
		
		// List mode always shows the host's first news (index 0); single-host mode uses the page
		// position as the news index.
		int arrayIndex = 0;
		PropertyHostNews hostNews;
		
		if(mMultiHostList!=null){
			hostNews = mMultiHostList.get(position);
		}else{
			hostNews = mSingleHostList;
			arrayIndex = position;
		}
		
		final ArrayList<News> newsList = hostNews.getNewsList();
		
		// The view is added to the container only when the host has a news list; otherwise it is
		// returned without being added.
		if(newsList!=null){
			
			CustomImageView image = (CustomImageView)viewPagerItem.findViewById(R.id.image);
			
			HttpHelper.getInstance().loadImage(image, hostNews.getPortfolioPic("big"));
			
			// Any exception while filling the texts is logged, and the page is still added with
			// whatever was already set.
			try{
				TextView title = (TextView)viewPagerItem.findViewById(R.id.title);
				TextView hostFullName = (TextView)viewPagerItem.findViewById(R.id.host_name);
				TextView hostTitle = (TextView)viewPagerItem.findViewById(R.id.host_title);
				TextView time = (TextView)viewPagerItem.findViewById(R.id.time);
				
				if(mMultiHostList!=null){
					// In list mode the first news's formatted category label, two spaces and the
					// host name share one field, and the host title is blanked.
					String hostName = String.format(Tools.getInstance().getString(R.string.sectionFormat),newsList.get(arrayIndex).getCategoryName())+"  "+hostNews.getHostName();
					hostTitle.setText("");
					hostFullName.setText(hostName);
				}else{
					hostTitle.setText(hostNews.getHostTitle());
					hostFullName.setText(hostNews.getHostName());
				}
				
				time.setText(newsList.get(arrayIndex).getDate());
				title.setText(newsList.get(arrayIndex).getTitle());
				// The listener needs an effectively final copy of the index.
				final int newsNum = arrayIndex;
				viewPagerItem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Passes the whole news list and the index so the detail screen can start
						// at this news.
						NewsDetailActivity.start(mContext, newsList,newsNum,true,R.string.tabmenu_property_experts);
					}
				});
			}catch(Exception e){
				Log.e(TAG,""+e.toString());
			}
			// Index 0 places the page first among the container's children.
			container.addView(viewPagerItem, 0);
		}

		return viewPagerItem;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object){
		// Removes the view added by instantiateItem, since that view is the page object.
		container.removeView((View) object);
	}
}
