package com.ralvolin.finance.data;

import android.util.Log;

import com.google.gson.Gson;

/**
 * 
 * <pre>
 * {
 *   "program_type": "video",
 *   "navigation_name": "idontknow",
 *   "video_id": "",
 *   "playlist_id": "PLp5A9cq4YTEDTPQUt0phnR4bT7cz9CLln"
 * }
 * </pre>
 */

public class ChannelDetail
{
    private static final String TAG = "ChannelDetail";
    private String program_type, navigation_name, video_id, playlist_id;

    /**
     * Get the object with Json
     * 
     * @param json
     *            the json
     * @return ChannelDetail
     */
    public static ChannelDetail fromJson(String json)
    {
        // Stays null when parsing fails or the input is null.
        ChannelDetail channelDetail = null;
        try
        {
            Gson gson = new Gson();
            channelDetail = gson.fromJson(json, ChannelDetail.class);
        }
        catch (Exception e)
        {
            Log.e(TAG, "ChannelDetail - fromJson: " + e.getMessage());
        }
        return channelDetail;
    }

    /**
     * Get the program type
     * 
     * @return String
     */
    public String getProgramType()
    {
        return program_type;
    }

    /**
     * Get the navigation_name
     * 
     * @return String
     */
    public String getNavigationName()
    {
        return navigation_name;
    }

    /**
     * Get the video id
     * 
     * @return String
     */
    public String getVideoId()
    {
        // An empty id becomes null, so callers test a single case. A missing or null key
        // also yields null.
        return "".equals(video_id) ? null : video_id;
    }

    /**
     * Get the playlist_id
     * 
     * @return String
     */
    public String getPlaylistId()
    {
        // Same rule as getVideoId: "" maps to null, and the key must be present.
        return playlist_id.equals("") ? null : playlist_id;
    }
}
