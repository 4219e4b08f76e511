/*
 * Creates one NewsDetailPageFragment per News entry. Each fragment is given the current category
 * id, and fragments are resumed only while their page is current.
 */
package com.ralvolin.finance.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralvolin.finance.data.News;
import com.ralvolin.finance.fragment.NewsDetailPageFragment;

import java.util.List;

public class NewsDetailPagerAdapter extends FragmentStatePagerAdapter {

	private List<News> newsListData;

	private int catId;

	public NewsDetailPagerAdapter(FragmentManager fm, List<News> newsListData) {
		super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		this.newsListData = newsListData;

	}

	public void setCatId(int catId) {
		// Only fragments created after this call see the new id; pages already built keep the id
		// they were given.
		this.catId = catId;
	}

	@Override
	public Fragment getItem(int position) {
		// The list is read at the requested position, so its size must still match what getCount
		// reported.
		return NewsDetailPageFragment.newInstance(newsListData.get(position), catId);
	}

	@Override
	public int getCount() {
		return newsListData.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}


}
