/*
 * Topic record mapped by Gson from JSON. Its getters derive display values: joined tags, a
 * visibility default, and full image URLs built from Config.FinanceImageServerBase. It travels
 * through a Parcel as a single Gson JSON string. writeToParcel and CREATOR must stay symmetric:
 * one writes the string and the other parses it back.
 */
package com.ralvolin.finance.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvolin.finance.Config;

import java.util.ArrayList;
import java.util.List;

public class TopicInfo implements Parcelable {
    protected static final String TAG = "TopicInfo";
    private String topic_id;
    private String topic_name;
    private int recent_count;
    private List<String> tags;
    private Boolean is_show;
    private String image7;
    private String image5;
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * Any parse exception is logged and returns an empty list, but null input makes Gson return
     * null.
     */
    public static List<TopicInfo> fromJSON(String data) {
        Gson gson = new Gson();
        List<TopicInfo> topicStocks = null;
        try {
            java.lang.reflect.Type listType = new TypeToken<ArrayList<TopicInfo>>() {
            }.getType();
            topicStocks = gson.fromJson(data, listType);
        } catch (Exception e) {
            Log.w(TAG, "-28" + e.getMessage());
            return new ArrayList<TopicInfo>();
        }
        return topicStocks;
    }

    public String getTopicId() {
        return topic_id;
    }
    public String getTopicName() {
        return topic_name;
    }
    public String getTags() {
        // Joins the tags with commas, so ["a","b"] gives "a,b". A missing list gives "".
        return tags == null ? "" : TextUtils.join(",", tags);
    }
    public boolean isShow() {
        // Boxed so an absent key stays null, which is treated as shown (true).
        return is_show == null?true:is_show.booleanValue();
    }
    public String getThumb() {
        if (image7 == null) {
            return null;
        }
        // Returns null when there is no image name; otherwise the base, the fixed folder path and
        // the file name are joined.
        return Config.FinanceImageServerBase + "CMS_images/FinTopic/" + image7;
    }

    public String getBanner() {
        if (image5 == null) {
            return null;
        }
        return Config.FinanceImageServerBase + "CMS_images/FinTopic/" + image5;
    }
    public int getCount() {
        return recent_count;
    }
    public TopicInfo(String name) {
        topic_id = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Gson gson = new Gson();
        try {
            // If Gson throws IllegalArgumentException, the error is logged and no string is
            // written.
            dest.writeString(gson.toJson(this));
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "-175" + e.getMessage()+",this:"+this);
        }

    }

    public static final Parcelable.Creator<TopicInfo> CREATOR = new Parcelable.Creator<TopicInfo>() {
        @Override
        public TopicInfo createFromParcel(Parcel in) {
            // Reads back the single JSON string that writeToParcel wrote and rebuilds the object
            // with Gson.
            return new Gson().fromJson(in.readString(), TopicInfo.class);
        }

        @Override
        public TopicInfo[] newArray(int size) {
            return null;
        }
    };
}
