/*
 * Sends a tap on a push notification, or an opened link, to the matching screen of the app.
 * onCreate fills the routing fields from the serialized NotificationMessage in the "message" extra
 * when there is one. Otherwise it reads them from the query parameters of the intent's data URI.
 * After MenuInfo.load reports completion, startActivity picks one target in priority order: a
 * non-empty newsId, then an http or https url, then a non-empty pageId, else the main screen. The
 * activity then finishes itself.
 */
package com.obmemex.finance.notification;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.ralvolin.finance.data.Category;
import com.ralvolin.finance.data.MenuInfo;
import com.ralvolin.finance.fragment.IndexFragment;
import com.ralvolin.finance.ui.MainActivity2014;
import com.ralvolin.finance.ui.NewsDetailActivity;
import com.ralvolin.finance.ui.StockDetailActivity;
import com.ralvolin.finance.ui.YoutubeActivity;
import com.ralvolin.finance.util.Tools;
import com.ralvolin.finance.util.TrackerHelper;
import com.obmemex.common.notification.NotificationMessage;
import com.obmemex.finance.R;

/**
 * MessageReceiverActivity is a simple activity for push notification message link to app
 * 
 * 
 */
public class MessageReceiverActivity extends Activity {
	protected static final String TAG = "MessageReceiverActivity";
	/**
	 * Routing values are filled in onCreate from either the notification message or the link URI,
	 * and only startActivity reads them. Any of them may stay null.
	 */
	private String newsId;
	private String newsType;
	private String url;
	private String pageId;
	private String topicId;

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// mark that the app is entered back from another activity
		Tools.getInstance().setBackFromActivity(true);
		
		// get the data input
		Intent intent = this.getIntent();
		NotificationMessage message = (NotificationMessage) intent.getSerializableExtra("message");
		Log.v(TAG, "message" + message);
		if (message != null) {
			// A message with an "n" or "s" argument skips all other arguments and is sent to
			// pageId "2", which startActivity maps to the FIN_MYSTOCK category.
			String key = "n";
			String value = message.getArgument(key);
			
			if(message.getArgument("s")!=null || value != null) {
				pageId = "2";
			} else {
				newsId = message.getArgument("newsId");
				newsType = message.getArgument("newsType");
				url = message.getArgument("url");
				pageId = message.getArgument("pageId");
				topicId = message.getArgument("topicId");	
			}
			TrackerHelper.sendView("PushNotification");
		} else {		
			// opened via a link
			Uri uri = intent.getData();
			if (uri != null) {
				newsId = uri.getQueryParameter("newsId");
				newsType = uri.getQueryParameter("newsType");
				url = uri.getQueryParameter("url");
				pageId = uri.getQueryParameter("pageId");
				topicId = uri.getQueryParameter("topicId");
				
				TrackerHelper.setCampaignSource(uri);
			}
		}
		
		// Routing runs only from this callback, so if onComplete is never called the activity
		// neither routes nor finishes.
		MenuInfo.load(new MenuInfo.OnMenuListener() {			
			@Override
			public void onComplete(MenuInfo menu) {
				// Calls the private no-argument startActivity below, not
				// Activity.startActivity(Intent).
				startActivity();				
			}
		});		
	}
	
	/**
	 * enter the checking and link to other activities.
	 */
	private void startActivity() {
		Log.i(TAG,
				String.format("newsId=%s, newsType=%s, url=%s, pageId=%s, topicId=%s", newsId, newsType, url, pageId,
						topicId));
		// newsId takes precedence over url and pageId. newsType then picks the detail screen: "1"
		// or "3" opens news, "2" opens stock, "4" opens video, and anything else opens the plain
		// main screen. Example: newsId "88" with newsType "5" logs an error and opens the main
		// screen.
		if (newsId != null && !newsId.equals("")) {
			if ("1".equals(newsType) || "3".equals(newsType)) {
				TrackerHelper.setCampaignSourceSection(NewsDetailActivity.class);
				Log.i(TAG, "NewsDetailActivity:" + newsId);				
				if(!MainActivity2014.isOpened) {
					MainActivity2014.start(getActivity(), Category.FIN_NEWS); //for back stack
				}
				NewsDetailActivity.start(getActivity(), newsId);
			} else if ("2".equals(newsType)) {
				TrackerHelper.setCampaignSourceSection(StockDetailActivity.class);
				Log.i(TAG, "StockDetailActivity:" + newsId);
				if(!MainActivity2014.isOpened) {
					MainActivity2014.start(getActivity(), Category.FIN_NEWS); //for back stack
				}
				StockDetailActivity.start(getActivity(), newsId);
			} else if ("4".equals(newsType)) {
				TrackerHelper.setCampaignSourceSection(YoutubeActivity.class);
				Log.i(TAG, "YoutubeActivity:" + newsId);
				if(!MainActivity2014.isOpened) {
					MainActivity2014.start(getActivity(), Category.FIN_NEWS); //for back stack
				}
				YoutubeActivity.start(getActivity(), newsId);
			} else {
				Log.e(TAG, "newsId:" + newsId + "newsType:" + newsType);
				MainActivity2014.start(getActivity());				
			}
		} else if (url != null && isWebUrl(url)) {
			Log.i(TAG, "url:" + url);
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.addCategory(Intent.CATEGORY_BROWSABLE);
			i.setData(Uri.parse(url));
			startActivity(i);
		} else if (pageId != null && !pageId.equals("")) {
			// Each listed pageId code maps to one category of the main screen. Unlisted codes,
			// such as "7", log an error and open the main screen without a category.
			if ("1".equals(pageId)) {
				Log.v(TAG, "pageId:" + pageId + getString(R.string.tabmenu_news));
				MainActivity2014.start(getActivity(), Category.FIN_NEWS);
			} else if ("2".equals(pageId)) {
				Log.v(TAG, "pageId:" + pageId + getString(R.string.tabmenu_record));
				MainActivity2014.start(getActivity(), Category.FIN_MYSTOCK);
			} else if ("3".equals(pageId)) {
				Log.v(TAG, "pageId:" + pageId + getString(R.string.tabmenu_hsi));
				MainActivity2014.start(getActivity(), Category.FIN_HSI);
			} else if ("4".equals(pageId)) {
				Log.v(TAG, "pageId:" + pageId + getString(R.string.tabmenu_sector));
				MainActivity2014.start(getActivity(), Category.FIN_TRENDS);
			} else if ("5".equals(pageId)) {
				Log.v(TAG, "pageId:" + pageId + getString(R.string.tabmenu_fluctuating_stocks));
				MainActivity2014.start(getActivity(), Category.FIN_FLUCTUATING_STOCKS);
			} else if ("6".equals(pageId)) {
				Log.v(TAG, "pageId:" + pageId + getString(R.string.tabmenu_ah));
				MainActivity2014.start(getActivity(), Category.FIN_AH);
			} else if ("16".equals(pageId)) {
				Log.v(TAG, "pageId:" + pageId + getString(R.string.tabmenu_20));
				MainActivity2014.start(getActivity(), Category.FIN_MARKET);
			} else if ("17".equals(pageId)) {
				Log.v(TAG, "pageId:" + pageId + getString(R.string.tabmenu_index));
				// DEFAULT_SECtiON is set before the start, so pageId "17" and "18" open the same
				// FIN_INDEX category at section 0 or 1.
				IndexFragment.DEFAULT_SECtiON = 0;
				MainActivity2014.start(getActivity(), Category.FIN_INDEX);
			} else if ("18".equals(pageId)) {
				Log.v(TAG, "pageId:" + pageId + getString(R.string.tabmenu_index));
				IndexFragment.DEFAULT_SECtiON = 1;
				MainActivity2014.start(getActivity(), Category.FIN_INDEX);
			} else if ("19".equals(pageId)) {
				Log.v(TAG, "pageId:" + pageId + getString(R.string.tabmenu_topic));
				MainActivity2014.start(getActivity(), Category.FIN_TOPIC);
			} else if ("20".equals(pageId)) {
				Log.v(TAG, "pageId:" + pageId + getString(R.string.tabmenu_analyst));
				MainActivity2014.start(getActivity(), Category.FIN_EXPERTS);
			} else if ("28".equals(pageId)) {
				Log.v(TAG, "pageId:" + pageId + getString(R.string.tabmenu_fx));
				MainActivity2014.start(getActivity(), Category.FIN_FX);
			} else if ("29".equals(pageId)) {
				Log.v(TAG, "pageId:" + pageId + getString(R.string.tabmenu_calendar));
				MainActivity2014.start(getActivity(), Category.FIN_CALENDAR);
			} else if ("98".equals(pageId)) {
				Log.v(TAG, "pageId:" + pageId + getString(R.string.tabmenu_setting));
				MainActivity2014.start(getActivity(), Category.FIN_SETTING);
			} else {
				Log.e(TAG, "pageId:" + pageId + ",topicId" + topicId);
				MainActivity2014.start(getActivity());				
			}
		} else {
			MainActivity2014.start(getActivity());			
		}
		// Runs after every branch, including the browser intent, so this routing activity does not
		// stay open.
		finish();		
	}

	/**
	 * Returns this activity so the start helpers can use it as their Context.
	 */
	private Activity getActivity() {
		return MessageReceiverActivity.this;
	}

	private static boolean isWebUrl(String url) {
		String scheme = Uri.parse(url).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}


}
