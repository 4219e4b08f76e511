package com.ralvolin.finance.data;

import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 
 * <pre>
 * {
 *   "id": "16544ada-6b12-4f70-8a11-ac02b4e7b1e6",
 *   "navigation_name": "8e7d7992-136d-40b3-8826-fce820f648ec",
 *   "title": "...",
 *   "program_type": "video",
 *   "topic_id": "20a2fade-bff8-4c46-b6d3-8788f0bc1710",
 *   "topic_type": "live",
 *   "video_id": "-0_-jRX9mBI",
 *   "playlist_id": "",
 *   "image": "https://i.ytimg.com/vi/-0_-jRX9mBI/hqdefault.jpg"
 * }
 * </pre>
 */
public class ChannelBanner
{
    private final static String TAG = "ChannelBanner";
    /**
     * Field names must match the JSON keys exactly, because Gson maps them by name.
     */
    private String id, navigation_name, title, program_type, topic_id, topic_type, video_id, playlist_id, image;

    /**
     * Parser the Json of the channel banner
     *
     * @param json
     *            the json
     * @return ArrayList [ChannelBanner]
     */
    public static ArrayList<ChannelBanner> fromJson(String json)
    {
        // Returns null on any failure. A null input makes Gson return a null array, and
        // Arrays.asList then throws, which lands in the catch.
        ArrayList<ChannelBanner> banners = null;
        try
        {
            Gson gson = new Gson();
            ChannelBanner[] channelBanner = gson.fromJson(json, ChannelBanner[].class);
            // Copied into an ArrayList so the result can be resized.
            banners = new ArrayList<ChannelBanner>(Arrays.asList(channelBanner));
        }
        catch (Exception e)
        {
            Log.e(TAG, "LiveVideo - fromJson: " + e.getMessage());
            banners = null;
        }
        return banners;
    }

    /**
     * Get the ID
     * 
     * @return String
     */
    public String getId()
    {
        return id;
    }

    /**
     * Get the navigation name
     * 
     * @return String
     */
    public String getNavigationName()
    {
        return navigation_name;
    }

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
     * Get the program type
     * 
     * @return String
     */
    public String getProgramType()
    {
        return program_type;
    }

    /**
     * Get the topic type
     * 
     * @return String
     */
    public String getTopicType()
    {
        return topic_type;
    }

    /**
     * Get the topic ID
     * 
     * @return String
     */
    public String getTopicId()
    {
        return topic_id;
    }

    /**
     * Get the video ID
     * 
     * @return String
     */
    public String getVideoId()
    {
        return video_id;
    }

    /**
     * Get the playlist ID
     * 
     * @return String
     */
    public String getPlaylistId()
    {
        return playlist_id;
    }

    /**
     * Get the Image
     * 
     * @return String
     */
    public String getImage()
    {
        // Like the other getters, this returns null for a missing key and "" for an empty value,
        // as playlist_id shows in the sample.
        return image;
    }
}
