/*
 * Shows a paged news list under optional headers: a focus-news pager and a promo slot, with a
 * channel banner pager and ad cells handed to the list adapter. Loading runs as a callback chain:
 * channel banners, then focus news, then the promo slot, then the news list. Each step starts the
 * next on success or failure, so one failed step does not stop the list from loading. A pull
 * refresh reruns the whole chain from page 1, while reaching the bottom asks only for the next
 * news page. The list comes from a paged all-news API, or from an offset-based finance API once
 * the first all-news page has failed.
 */
package com.ralvolin.finance.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvolin.finance.AdConfig;
import com.ralvolin.finance.Config;
import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.adapter.ChannelBannerPagerAdapter;
import com.ralvolin.finance.adapter.FocusNewsAdapter;
import com.ralvolin.finance.adapter.NewsListAdapter;
import com.ralvolin.finance.base.BaseRefreshFragment;
import com.ralvolin.finance.data.Category;
import com.ralvolin.finance.data.ChannelBanner;
import com.ralvolin.finance.data.MenuInfo;
import com.ralvolin.finance.data.News;
import com.ralvolin.finance.data.NewsDetailItem;
import com.ralvolin.finance.data.Promoslot;
import com.ralvolin.finance.ui.MainActivity2014;
import com.ralvolin.finance.ui.NewsDetailActivity;
import com.ralvolin.finance.ui.PropertyTopicActivity;
import com.ralvolin.finance.ui.TopicActivity;
import com.ralvolin.finance.ui.YoutubeActivity;
import com.ralvolin.finance.util.DateHelper;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.RequestParams;
import com.ralvolin.finance.util.ScreenHelper;
import com.ralvolin.finance.util.Tools;
import com.ralvolin.finance.util.TrackerHelper;
import com.ralvolin.finance.view.CustomImageView;
import com.obmemex.finance.R;
import com.norderex.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class NewsFragment extends BaseRefreshFragment<ListView> {
	private static final String TAG = "NewsFragment";

	private ListView               	mNewsList;
	private NewsListAdapter        	mNewsListAdapter;
	private View                   	mFocusNewsView;
	private View					mPromoSlotView;
	private FocusNewsAdapter       	mFocusNewsAdapter;
	private ChannelBannerPagerAdapter	mChannelBannerPagerAdapter;
	/**
	 * Chooses the list API. loadAllNewsList sets it to finance after a first-page failure and
	 * nothing here sets it back, so later pages and refreshes keep using the finance API.
	 */
	private String				mApiVersion = "all";
	/**
	 * One-based page number shared by both list APIs; onBottom increments it, and it steps back
	 * when a later page fails.
	 */
	private int                    	mCurrentPage = 1;
	/**
	 * Id of the first focus news item, sent as except_news to either list API while non-empty. It
	 * is reset at each focus load, so a failed or empty focus result sends no exclusion.
	 */
	private String					mSkipNewsId = "";

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_news, container, false);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		PullToRefreshListView listView = (PullToRefreshListView) getRefreshView();
		mNewsList = listView.getRefreshableView();
		mNewsList.setOnScrollListener(this);
		mNewsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mNewsListAdapter != null && mNewsList != null) {
					try {
						// Click positions count header views, so those are subtracted before the
						// adapter maps the row to an index into its news data.
						int index	= mNewsListAdapter.getItemIndex(position - mNewsList.getHeaderViewsCount());
						List<News> newsList	= mNewsListAdapter.getData();

						// pass up to 30 news items before and after the clicked one
						int startIdx		= index - 30;
						int endIdx			= index + 30;
						// Clamps the window to the list, with an exclusive end: for index 40 in a
						// 50-item list, start is 10, end is 50 and the clicked item sits at 30 in
						// the window.
						startIdx			= startIdx<0?0:startIdx;
						endIdx				= endIdx>=newsList.size()?newsList.size():endIdx;
						int clickIdx		= index - startIdx;
						ArrayList<News> selectedNewsList = new ArrayList<News>();
						for (int i=startIdx ; i<endIdx ; i++) {
							// Items without a news id are left out, and each one dropped before
							// the clicked item lowers clickIdx so it still points at the clicked
							// news.
							if(newsList.get(i).getNewsId() != null) selectedNewsList.add(newsList.get(i));
							else if(index > i) clickIdx--;
						}

						NewsDetailActivity.start(getLifecycleActivity(), selectedNewsList, clickIdx, true, R.string.tabmenu_news);
					} catch (Exception e) {
						// Any failure while building the window, such as an index outside the
						// data, is only logged and no screen opens.
						Log.e(TAG, "onItemClick:"+e.getMessage());
					}
				}
			}
		});

		// The adapter is created here but attached to the list only when the first page arrives,
		// in handleData.
		mNewsListAdapter	= new NewsListAdapter();

		// The initial load passes true to startLoadData, where refresh and paging pass false;
		// loadChannelBanner starts the chain that ends in the first news request.
		this.startLoadData(true);
		this.loadChannelBanner();
		this.refreshBanner();
	}

	@Override
	public void onStart() {
		super.onStart();

		this.setPageGA();
	}

	@Override
	public void refreshPage() {
		hideFooterLoadingFromListView(mNewsList);

		// Back to page 1 with cleared data. Rerunning loadChannelBanner also reloads focus news
		// and the promo slot before the list, while mApiVersion is kept as it is.
		mCurrentPage = 1;

		if (mNewsListAdapter != null) this.mNewsListAdapter.clearData(false);

		this.startLoadData(false);
		this.loadChannelBanner();
	}

	@Override
	public void setPageGA() {
		TrackerHelper.sendView("News");
	}

	@Override
	protected void refreshBanner() {
		if(this.mNewsListAdapter != null) this.mNewsListAdapter.refreshBanner();

		// Refreshes the adapter's in-list ad cells, then loads the bottom ad for the list.
		loadBanner(AdConfig.NewsBottom, this.mNewsList);
	}

	@Override
	public void onBottom() {
		// Skips the header chain and requests the next page straight away, with the same API
		// choice and skip id as the last full load.
		mCurrentPage++;
		this.startLoadData(false);
		this.loadData();
	}
	
	@Override
    public void onDestroy() {
		super.onDestroy();
		
		// Banners are cleared and the adapter released, and the listeners are removed so the list
		// and pager stop calling back into this fragment.
		if (mNewsListAdapter != null) {
			mNewsListAdapter.clearBanner(true);
			mNewsListAdapter = null;
		}
		
		if (mNewsList != null) mNewsList.setOnScrollListener(null);
		
		if(mChannelBannerPagerAdapter != null) mChannelBannerPagerAdapter.setOnClickListener(null);
    }

	/**
	 * Banner rows move further down when a channel banner pager exists, e.g. the large cell at 11
	 * instead of 7. This runs once, from handleData while no adapter is set, so later channel
	 * banner changes do not move these positions.
	 */
	private void setNewsAdapter() {
		if(mChannelBannerPagerAdapter == null) {
			mNewsListAdapter.addBanner(1,  AdConfig.NewsCellSmall);
			mNewsListAdapter.addBanner(3,  AdConfig.NewsCellSmall2);
			mNewsListAdapter.addBanner(7, AdConfig.NewsCellLarge);
			mNewsListAdapter.addBanner(15, AdConfig.News3rdCell);
			mNewsListAdapter.addBanner(21, AdConfig.News4thCell);
		} else {
			mNewsListAdapter.addBanner(3,  AdConfig.NewsCellSmall2);
			mNewsListAdapter.addBanner(7,  AdConfig.NewsCellSmall);
			mNewsListAdapter.addBanner(11, AdConfig.NewsCellLarge);
			mNewsListAdapter.addBanner(17, AdConfig.News3rdCell);
			mNewsListAdapter.addBanner(23, AdConfig.News4thCell);
		}

		mNewsList.setAdapter(mNewsListAdapter);
	}

	private void loadFocusNews() {
		mSkipNewsId	= "";

		createHttpConnection("https://newsfeed.example/api/focus_news", new HttpHelper.HttpHelperListener() {
			@Override
			public void onError(String errorMessage) {
				loadPromoSlot();
			}

			@Override
			public void onSuccess(String response, int total, String date) {
				ArrayList<News> news	= News.parseJson(response);

				if (news != null && news.size() > 0) {
					mSkipNewsId=news.get(0).getNewsId();
					// The header is built once, and later loads only replace its data. An empty
					// response removes it, so the next non-empty one builds it again.
					if (mFocusNewsView == null) {
						mFocusNewsView = LayoutInflater.from(GlobalApp.getInstance()).inflate(R.layout.widget_focus_news, mNewsList, false);
						// Width is the screen minus 8dp on each side, and height keeps a 303:175
						// ratio: on a 1080px screen at 3px per dp the width is 1032 and the height
						// 1032*175/303 = 596.
						int imageWidth = ScreenHelper.getWidth(getLifecycleActivity()) - Tools.getInstance().convertDpToPixel(8) * 2;
						int imageHeight = imageWidth * 175 /303;

						ViewGroup container = (ViewGroup) mFocusNewsView.findViewById(R.id.container);
						container.setBackgroundColor(Tools.getInstance().getColor(R.color.common_bg_color));
						container.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, imageHeight));

						ViewPager horizontalPager = (ViewPager) mFocusNewsView.findViewById(R.id.hostNewsHorizontalPager);
						CirclePageIndicator indicator = (CirclePageIndicator) mFocusNewsView.findViewById(R.id.indicator);

						mFocusNewsAdapter = new FocusNewsAdapter();
						mFocusNewsAdapter.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								// The view tag holds the clicked page's position, used as the
								// start index into the full focus list.
								NewsDetailActivity.start(getLifecycleActivity(), mFocusNewsAdapter.getData(), (Integer) view.getTag(), true, R.string.tabmenu_news);
							}
						});
						horizontalPager.setAdapter(mFocusNewsAdapter);

						indicator.setViewPager(horizontalPager, 0);

						mFocusNewsAdapter.setData(news);

						mNewsList.addHeaderView(mFocusNewsView);
						mNewsList.setHeaderDividersEnabled(true);
					} else {
						mFocusNewsAdapter.setData(news);
					}
				} else {
					if (mFocusNewsView != null) {
						mNewsList.removeHeaderView(mFocusNewsView);
						mFocusNewsView = null;
					}
				}

				// Runs whatever the focus result was, as onError does, so the chain goes on to the
				// promo slot.
				loadPromoSlot();
			}
		}, false, null);
	}

	private void loadData() {
		if(mApiVersion.equals("all")) loadAllNewsList();
		else loadFinanceNewsList();
	}

	private void loadAllNewsList() {
		showFooterLoadingFromListView(mCurrentPage, mNewsList);
		
		RequestParams params = new RequestParams();
		params.put("news_types", "analysis,china,local,tips,world,property,warrantsCbbc,aD");
		// Page-based request for 20 items; the finance API uses an item offset instead.
		params.put("page", Integer.toString(mCurrentPage));
		params.put("page_size", String.valueOf(20));
		if(!mSkipNewsId.equals("")) params.put("except_news", mSkipNewsId);

		createHttpConnection(Config.getPropertyAPIPath(Config.API_GetAllNewsList, params), new HttpHelper.HttpHelperListener() {
			@Override
			public void onError(String errorMessage) {
				Log.e(TAG, "loadData - onError: " + errorMessage);

				// fall back to the finance news API if the first page fails
				if(mCurrentPage == 1) {
					mApiVersion = "finance";
					loadFinanceNewsList();
				} else {
					// Steps back so the next onBottom asks for the same page again.
					mCurrentPage--;
					dataLoaded();
				}
			}

			@Override
			public void onSuccess(String response, int total, String date) {
				ArrayList<News> list	= News.parseJson(response);
				handleData(list);

				Timber.d("-321 , onSuccess,HttpClient : %s", list);
			}
		}, true, null);
	}

	private void loadFinanceNewsList() {
		showFooterLoadingFromListView(mCurrentPage, mNewsList);
		
		RequestParams params = new RequestParams();
		params.put("type", "analysis,china,local,tips,world");
		// Converts the page to an offset: page 3 skips (3-1)*20 = 40 items.
		params.put("skip", Integer.toString((mCurrentPage - 1) * 20));
		params.put("number", String.valueOf(20));
		if(!mSkipNewsId.equals("")) params.put("except_news", mSkipNewsId);

		createHttpConnection(Config.getFinanceAPIPath(Config.API_GetNewsList, params), new HttpHelper.HttpHelperListener() {
			@Override
			public void onError(String errorMessage) {
				Log.e(TAG, "loadData - onError: " + errorMessage);

				// An error message is shown only when nothing has loaded yet. A failure on a later
				// page steps the page back, so it is asked for again, and ends the loading state.
				if (mCurrentPage == 1) {
					showErrorMessage();
				} else {
					mCurrentPage--;
				}

				dataLoaded();
			}

			@Override
			public void onSuccess(String response, int total, String date) {
				// This API answers in XML, and each item is converted to News so handleData and
				// the adapter deal with one type.
				ArrayList<NewsDetailItem> list	= NewsDetailItem.fromXML(response);
				ArrayList<News> wList			= new ArrayList<News>();
				if(list != null)
				{
					for(NewsDetailItem n : list)
					{
						wList.add( News.parseNewsDetailItem(n) );
					}
				}
				// A null parse result reaches handleData as an empty list rather than null.
				handleData(wList);
			}
		}, false, null);
	}

	private void handleData(ArrayList<News> list)
	{
		// The adapter is attached here, after the channel banner step has finished, so
		// setNewsAdapter picks banner positions from that step's outcome.
		if(mNewsList.getAdapter() == null) setNewsAdapter();
		
		mNewsListAdapter.addData(list);
		checkDataIsEnd(list, mNewsList);

		dataLoaded();
	}
	
	private void loadPromoSlot() {
		MenuInfo.load(new MenuInfo.OnMenuListener() {
			@Override
			public void onComplete(MenuInfo menuInfo) {
				if(menuInfo != null) {
					final Promoslot promoslot = menuInfo.getPromoslotFinance();

					// Outside its start and end dates the slot is not shown or updated by this
					// load.
					if (promoslot != null && DateHelper.isInDateRange(promoslot.getStartDate(), promoslot.getEndDate())) {
						// Promo Slot View Not Inflated
						if(mPromoSlotView == null) {
							mPromoSlotView = LayoutInflater.from(GlobalApp.getInstance()).inflate(R.layout.widget_promoslot, mNewsList, false);

							mNewsList.addHeaderView(mPromoSlotView);
						}

						CustomImageView promoImg = (CustomImageView) mPromoSlotView.findViewById(R.id.promoslot_img);
						// Width is the screen minus 16dp and 4px, and height keeps the slot's own
						// ratio: a 600x200 slot at width 1012 is 1012*200/600 = 337 high.
						int imgWidth	= ScreenHelper.getWidth(getLifecycleActivity()) - Tools.getInstance().convertDpToPixel(16) - 4;
						int imgHeight	= imgWidth * promoslot.getHeight() / promoslot.getWidth();
						promoImg.getLayoutParams().width	= imgWidth;
						promoImg.getLayoutParams().height	= imgHeight;
						HttpHelper.getInstance().loadImage(promoImg, promoslot.getImage());
						promoImg.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The click may come after the fragment has detached, so the
								// activity is checked before switching to the target category.
								if(getLifecycleActivity() != null) {
									((MainActivity2014)getLifecycleActivity()).replaceFragment(Category.fromString(promoslot.getTarget()));
								}
							}
						});
					}
				}

				// Reached with or without a slot, even when menu info is null, so the news list
				// still loads.
				loadData();
			}
		});
	}
	
	private void loadChannelBanner() {
		createHttpConnection(Config.addParams(Config.API_ChannelLiveBanners, null), new HttpHelper.HttpHelperListener() {
			@Override
			public void onError(String errorMessage) {
				Log.e(TAG, "loadChannelBanner - onError: " + errorMessage);
				loadFocusNews();
			}

			@Override
			public void onSuccess(String response, int total, String date) {
				ArrayList<ChannelBanner> list = ChannelBanner.fromJson(response);
				if(list != null && list.size() > 0) {
					// The pager adapter is created once and handed to the list adapter; later
					// responses only replace its data.
					if(mChannelBannerPagerAdapter == null) {
						mChannelBannerPagerAdapter = new ChannelBannerPagerAdapter(list);
						mNewsListAdapter.setChannelBannerPagerAdapter(mChannelBannerPagerAdapter);
						mChannelBannerPagerAdapter.setOnClickListener(new ChannelBannerPagerAdapter.OnClickListener() {
							@Override
							public void onClick(View view, ChannelBanner item) {
								// Items whose program type is not entrance open a video by id.
								// Entrance items open a topic screen: the finance one for finance
								// topics, the property one otherwise.
								if(!item.getProgramType().equals("entrance")) YoutubeActivity.start(getLifecycleActivity(), item.getId());
								else {
									if(item.getTopicType().equals("finance")) TopicActivity.start(getLifecycleActivity(), item.getTopicId());
									else PropertyTopicActivity.start(getLifecycleActivity(), item.getTopicId());
								}
							}
						});
					} else mChannelBannerPagerAdapter.setData(list);
				} else {
					// With no banners the list adapter drops its pager, but
					// mChannelBannerPagerAdapter keeps any earlier value, so setNewsAdapter would
					// still use the shifted positions.
					mNewsListAdapter.setChannelBannerPagerAdapter(null);
				}
				
				loadFocusNews();
			}
		}, false, null);
	}
}
