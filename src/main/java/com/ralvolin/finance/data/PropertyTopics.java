/*
 * Represents a property topic listing parsed by Gson from a JSON array, using a TypeToken to get a
 * typed list. Accessors trim text, default missing values and build image links from the base
 * server address. Parceling sends toString, which is the Gson JSON of the object, and CREATOR
 * parses that string back, so toString doubles as the parcel format.
 */
package com.ralvolin.finance.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvolin.finance.Config;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PropertyTopics implements Parcelable {
	private static final String TAG = "PropertyTopics";
	
	private String[] tags;
	private String active;
	private String image8;
	private String image9;
	private int recent_count;
	private String last_modify_date;
	private String topic_name;
	private String image1;
	private String image2;
	private String image3;
	private String topic_id;
	private String image6;
	private String image7;
	private String image4;
	private String image5;
	private String rank;
	private String publish_time;
	private String unpublish_time;
	private Boolean is_show;
	
	public static List<PropertyTopics> fromJson(String jsonString){
		List<PropertyTopics>data = null;
		Gson gson = new Gson();
		
		if(jsonString != null){
			try{
				// Need to use TypeToken to retrieve the Type information
				// So that we can use List of PropertyTopics 
				Type listType = new TypeToken<ArrayList<PropertyTopics>>(){}.getType();
			    // Null input or any parse error leaves the result null.
			    data = gson.fromJson(jsonString, listType);

			}catch(Exception ex){
				Log.e(TAG, "PropertyTopics - fromJson:" + ex.getMessage());
				data = null;
			}
		}
		
		return data;
	}
	
	/**
	 * Sets only the ID. Every other field stays null or zero until filled in some other way.
	 */
	public PropertyTopics(String topic_id){
		this.topic_id = topic_id;
	}
	
	public String getTopicName(){
		return topic_name == null ? "" : topic_name.trim(); 
		
	}
	
	public String getTopicId(){
		return topic_id == null ? "" : topic_id.trim();
	}
	
	public boolean isActive(){
		// Requires active to be non-null and true only for "1" after trimming.
		return active.trim().equals("1");
	}
	
	public int getRecentCount(){
		return recent_count;
	}
	
	public String getTags(){
		String tagText = "";
		// Joins with bare commas: ["a","b"] gives "a,b", and an empty array gives "". tags must be
		// non-null.
		int count = tags.length;
		
		if(count > 0){
			for(int i =0;i< tags.length;i++){
				if(i != 0) tagText += ",";
				tagText += tags[i];
			}
		}
		
		return tagText;	
	}	
	
	
	
	public String getImage(String size){
		String pic_url = null;
		// "small" uses image4 and "big" uses image5, any other size gives null, and a null image
		// field is appended as the text "null".
		if(size.equals("small")){
			pic_url = Config.PropertyImageServerBase + "CMS_images/FinTopic/" + image4;
		}else if(size.equals("big")){
			pic_url = Config.PropertyImageServerBase + "CMS_images/FinTopic/" + image5;
		}
		
		return pic_url;
	}
	
	public boolean isShow(){
		// A missing flag counts as shown.
		return is_show == null ? true : is_show;
	}
	
	public static final Parcelable.Creator<PropertyTopics> CREATOR = new Parcelable.Creator<PropertyTopics>() {
		@Override
		public PropertyTopics createFromParcel(Parcel source) {
			
			Gson gson = new Gson();
			
			PropertyTopics annon = gson.fromJson(source.readString(), PropertyTopics.class);
			
			return annon;
		}
		
	      @Override
	      public PropertyTopics[] newArray(int size) {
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
			// Writes the Gson JSON from toString. If serialization fails, toString gives "{}",
			// which CREATOR turns into an object with all fields at their defaults.
			dest.writeString(toString());
		}catch(Exception ex){
		}
	}
	
	@Override
	public String toString() {
		String result = "{}";
		try{
			Gson gson = new Gson();
			result = gson.toJson(this);
		} catch (Exception e) {}
		
		return result;
	}
}
