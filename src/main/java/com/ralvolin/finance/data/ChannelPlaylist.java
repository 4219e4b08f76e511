package com.ralvolin.finance.data;

import android.util.Log;

import com.google.gson.Gson;
import com.ralvolin.finance.util.DateHelper;

/**
 * 
 * <pre>
 * {
 *   "prev_page_token": "2",
 *   "next_page_token": "4",
 *   "items": [
 *     {
 *       "video_id": "-0_-jRX9mBI",
 *       "thumbnail": "https://i.ytimg.com/vi/-0_-jRX9mBI/hqdefault.jpg",
 *       "published_time": "2018-02-06T23:35:05Z",
 *       "title": "..."
 *     }
 *   ]
 * }
 * </pre>
 */
public class ChannelPlaylist
{
    private static final String TAG = "ChannelPlaylist";
    /**
     * Page tokens are kept as the strings received.
     */
    private String prev_page_token, next_page_token;
    private Items items[];

    /**
     * Get the object with Json
     * 
     * @param json
     *            the json
     * @return ChannelPlaylist
     */
    public static ChannelPlaylist fromJson(String json)
    {
        // Stays null when parsing fails.
        ChannelPlaylist channelPlaylist = null;
        try
        {
            Gson gson = new Gson();
            channelPlaylist = gson.fromJson(json, ChannelPlaylist.class);
        }
        catch (Exception e)
        {
            Log.e(TAG, "ChannelPlaylist - fromJson: " + e.getMessage());
        }
        return channelPlaylist;
    }

    /**
     * Get the prev page token
     * 
     * @return String
     */
    public String getPrevPageToken()
    {
        return prev_page_token;
    }

    /**
     * Get the next page token
     * 
     * @return String
     */
    public String getNextPageToken()
    {
        return next_page_token;
    }

    /**
     * Get the list
     * 
     * @return Items
     */
    public Items[] getItems()
    {
        // An empty list is normalised to null, so callers test only for null.
        if (items == null || items.length <= 0)
            return null;
        return items;
    }

    public class Items
    {
        private String video_id, thumbnail, published_time, title;

        /**
         * Get the title
         * 
         * @return String
         */
        public String getTitle()
        {
            return title;
        }

        /**
         * Get the thumbnail
         * 
         * @return String
         */
        public String getThumbnail()
        {
            return thumbnail;
        }

        /**
         * Get the video id
         * 
         * @return String
         */
        public String getVideoId()
        {
            return video_id;
        }

        /**
         * Get the date diff of the published time
         * 
         * @return String
         */
        public String getPublishedTime()
        {
            // An empty time stays empty. Any other value is turned into a relative date by
            // DateHelper. The key must be present, because a null field makes equals throw.
            return (!published_time.equals("") ? DateHelper.getDateDiff(published_time) : "");
        }
    }
}
