/*
 * Describes one host's property news block, parsed by Gson from a JSON array whose keys match the
 * field names. It exposes the host's news list, name, title, relative date and portfolio image
 * links. For parceling, the whole object is written as Gson JSON and CREATOR reads it back the
 * same way, so the field names are the parcel format on both sides.
 */
package com.ralvolin.finance.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.Gson;
import com.ralvolin.finance.Config;
import com.ralvolin.finance.util.DateHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class PropertyHostNews implements Parcelable {
	
	private static final String TAG = "PropertyHostNews";
	
	private String date;
	private String host_image2;
	private String host_image6;
	private String host_image7;
	private String host_image9;
	private String host_name;
	private String host_title;
	private News[] news_list;
	
	
	/**
	 * Returns null when parsing throws, and also for null or empty input, for which Gson gives
	 * null.
	 */
	public static PropertyHostNews[] fromJSON(String jsonString) {
		
		Gson gson = new Gson();
		
		PropertyHostNews[] newsArr = null;
		
		try{
			newsArr  = gson.fromJson(jsonString, PropertyHostNews[].class);
		}catch(Exception ex){
			Log.e(TAG, "PropertyHostNews: " + ex.getMessage());
		}
		
		return newsArr;
	}
	
	public int getNewsCount() {
		return news_list == null ? 0 : news_list.length;
	}
	
	public ArrayList<News> getNewsList() {
		// Returns a mutable copy, or null when there is no list. getNewsCount reports 0 in that
		// case.
		return news_list == null ? null : new ArrayList<News>(Arrays.asList(news_list));
	}
	
	public String getPortfolioPic(String size){
		String pic_url = null;
		// "small" maps to host_image9 and "big" to host_image7. Any other size, or an empty field,
		// gives null, and size must be non-null.
		if(size.equals("small")){
			if(host_image9 != null && !host_image9.equals("")){
				pic_url = Config.PropertyImageServerBase + "CMS_images/NewsPortfolio/" + host_image9; 
			}
		}else if(size.equals("big")){
			if(host_image7 != null && !host_image7.equals("")){
				pic_url = Config.PropertyImageServerBase + "CMS_images/NewsPortfolio/" + host_image7;
			}
		}
		
		return pic_url;
	}
	
	public String getHostName(){
		return host_name == null ? "" : host_name.trim();
	}
	
	public String getDate(){
		String pubdate = "";
		
		if(date != null && !date.equals("")){
			// Unlike the news item's date helper, the date is passed untrimmed.
			pubdate = DateHelper.getDateDiff(date);
		}
		return pubdate;
	}
	
	public String getHostTitle(){
		return host_title == null ? "" : host_title.trim();
	}
	
	public static final Parcelable.Creator<PropertyHostNews> CREATOR = new Parcelable.Creator<PropertyHostNews>() {
		@Override
		public PropertyHostNews createFromParcel(Parcel source) {
			
			Gson gson = new Gson();
			
			// Restores every field through Gson from the JSON that writeToParcel writes.
			PropertyHostNews ret = gson.fromJson(source.readString(), PropertyHostNews.class);
			
			return ret;
		}
		
	      @Override
	      public PropertyHostNews[] newArray(int size) {
	        return null;
	    }
	};
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		try{
			// CREATOR reads this back with Gson, so write JSON
			dest.writeString(new Gson().toJson(this));
		}catch(Exception ex){
		}
	}
}
