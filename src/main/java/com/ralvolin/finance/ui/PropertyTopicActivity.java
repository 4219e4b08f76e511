/*
 * Shows the news list for one property topic inside the R.id.topicnewslist container. The topic
 * comes from one of two sources. A caller may pass a parceled PropertyTopics in the TOPICINFO
 * extra, and the fragment is then added at once. Otherwise the TOPICID extra set by start() is
 * sent to the property topics API, and the first topic in the response feeds the same fragment.
 * The splash ad is shown on every onStart.
 */
package com.ralvolin.finance.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentTransaction;

import com.ralvolin.finance.Config;
import com.ralvolin.finance.banner.SplashAd;
import com.ralvolin.finance.base.BaseActivity;
import com.ralvolin.finance.data.PropertyTopics;
import com.ralvolin.finance.fragment.PropertyTopicNewsListFragment;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.RequestParams;
import com.ralvolin.finance.util.Tools;
import com.ralvolin.finance.view.DFPController;
import com.obmemex.finance.R;

import java.util.List;

public class PropertyTopicActivity extends BaseActivity {
	
	private final String TAG = "PropertyTopicActivity";
	
	/**
	 * Only the topic id is passed, so onCreate finds no TOPICINFO extra and takes the network
	 * path.
	 */
	public static void start(Context context, String topicId) {
		Intent intent = new Intent(context, PropertyTopicActivity.class);
		intent.putExtra("com.ralvolin.finance.extra.TOPICID", topicId);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_property_topic);
		
		setTemplate("PROPERTY_TOPIC_DETAIL");
		
		// A parceled topic avoids the network round trip entirely.
		PropertyTopics topic = getIntent().getParcelableExtra("com.ralvolin.finance.extra.TOPICINFO");
		if (topic != null) {
			PropertyTopicNewsListFragment fragment = PropertyTopicNewsListFragment.getInstance(topic);
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.add(R.id.topicnewslist, fragment);
			transaction.commitAllowingStateLoss();
		} else {
			Bundle bundle = getIntent().getExtras();
			// With no extras at all the method returns here. That is before the bottom banner
			// lookup at the end of onCreate, so mBottomBanner is left unassigned.
			if (bundle == null)
				return;
			String topicId = bundle.getString("com.ralvolin.finance.extra.TOPICID");
			RequestParams params = new RequestParams();
			params.put("topicId", topicId);
			createHttpConnection(Config.getPropertyAPIPath(Config.API_PROPERTY_GetTopics, params), new HttpHelper.HttpHelperListener() {
				
				@Override
				public void onSuccess(String response, int recordCount, String writeTimeInGMT0800) {
					List<PropertyTopics> data = PropertyTopics.fromJson(response);
					// Only the first topic of the response is shown. An empty or unparseable
					// response leaves the container empty, and so does onError, which only logs.
					if (data != null && data.size() > 0) {
						PropertyTopicNewsListFragment fragment = PropertyTopicNewsListFragment.getInstance(data.get(0));
						androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
						transaction.add(R.id.topicnewslist, fragment);
						transaction.commitAllowingStateLoss();
					}
				}
				
				@Override
				public void onError(String errMsg) {
					Log.d(TAG, "onError: " + errMsg);
				}
			}, true, null);
		}
		
		DFPController.TODO();
		mBottomBanner = (DFPController) findViewById(R.id.bottom_dfp_banner);
	}
	
	@Override
	public void setUpActionBar() {
		super.setUpActionBar();
		setCustomViewVisibility(R.id.action_back_simple);
		setCustomViewVisibility(R.id.action_title);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		com.ralvolin.finance.banner.SplashAd.getInstance().show(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Tools.getInstance().setBackFromActivity(false);
	}
}
