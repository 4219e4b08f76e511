/*
 * Sends analytics events through EasyTracker using the application context. Screen views go out as
 * "fa_screen" with the screen name and, optionally, one extra dimension picked by a numeric type.
 * User actions go out as "fa_action" carrying a category, an action and a label.
 */
package com.ralvolin.finance.util;

import com.ralvolin.finance.GlobalApp;

public class TrackerHelper {

	public static void sendView(String screen){
		// Type 0 matches no case, so only the screen name is sent.
		sendView( screen, null, 0);
	}
	public static void sendView(String screen, String param, int dimen_type ){
		// A null screen sends nothing at all.
		if( null == screen ) return;
		EasyTracker.Builder builder = new EasyTracker.Builder(GlobalApp.getInstance());
		builder.event("fa_screen");
		builder.add(EasyTracker.Dimen.EVENT_SCREEN, screen);
		// dimen_type chooses which dimension receives param; values outside 1 to 8 send the screen
		// alone.
		switch( dimen_type ){
			case 1:
				builder.add(EasyTracker.Dimen.REFERER, param);
				break;
			case 2:
				builder.add(EasyTracker.Dimen.STOCK_CODE, param);
				break;
			case 3:
				builder.add(EasyTracker.Dimen.NEWS_ID, param);
				break;
			case 4:
				builder.add(EasyTracker.Dimen.VIDEO_ID, param);
				break;
			case 5:
				builder.add(EasyTracker.Dimen.CATEGORY, param);
				break;
			case 6:
				builder.add(EasyTracker.Dimen.TITLE, param);
				break;
			case 7:
				builder.add(EasyTracker.Dimen.PROPERTY_TITLE, param);
				break;
			case 8:
				builder.add(EasyTracker.Dimen.CUSTOM, param);
				break;
		}
		builder.send();
	}
	public static void sendEvent(String category, String action, String label){
		new EasyTracker.Builder(GlobalApp.getInstance()).event("fa_action").add(EasyTracker.Dimen.EVENT_CATEGORY,category ).add(EasyTracker.Dimen.EVENT_ACTION,action).add(EasyTracker.Dimen.EVENT_LABEL,label ).send();
	}
	public static void setCampaignSourceSection( Class cls ){

	}
}
