package com.ralvolin.finance.data;

import android.util.Log;

import com.google.gson.Gson;

/**
 * 
 * <pre>
 * {
 *   "bnc":[{
 *       "id":"ec5107ba-ab1e-4fb4-8321-7c1c4e26a452",
 *       "navigation_name":"bnc",
 *       "channel_id":"SPScc1PRIvYe1g8AImRZm4Pg",
 *       "play_list_id":"8e7d7992-136d-40b3-8826-fce820f648ec"
 *      }],
 *    "clients": [
 *       {
 *       "id": "66f2f803-14f4-4ff3-a0d0-434bd53eeda6",
 *       "navigation_name": "9691510c-d37d-4e79-8945-c970c52a013e",
 *       "channel_id": "",
 *       "play_list_id": "fffce2f5-0f41-4d6c-a2a6-d180a880649f"
 *       }
 *     ]
 * }
 * </pre>
 */
public class ChannelNavigation
{
    private final static String TAG = "ChannelNavigation";

    /**
     * Filled from the "bnc" and "clients" arrays. Either key may be absent.
     */
    private ChannelItem bnc[], clients[];

    /**
     * Get the object with Json
     * 
     * @param json
     *            the json
     * @return ChannelNavigation
     */
    public static ChannelNavigation fromJson(String json)
    {
        // Stays null when parsing fails.
        ChannelNavigation channelNavigation = null;
        try
        {
            Gson gson = new Gson();
            channelNavigation = gson.fromJson(json, ChannelNavigation.class);
        }
        catch (Exception e)
        {
            Log.e(TAG, "ChannelNavigation - fromJson: " + e.getMessage());
        }
        return channelNavigation;
    }

    /**
     * All ids are kept as strings. channel_id may be empty, as in the sample.
     */
    public class ChannelItem
    {
        private String id, navigation_name, channel_id, play_list_id;

        /**
         * Get the id
         * 
         * @return String
         */
        public String getId()
        {
            return id;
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
         * Get the channel_id
         * 
         * @return String
         */
        public String getChannelId()
        {
            return channel_id;
        }

        /**
         * Get the play_list_id
         * 
         * @return String
         */
        public String getPlayListId()
        {
            return play_list_id;
        }
    }

    /**
     * Get the bnc list
     * 
     * @return BNC List
     */
    public ChannelItem[] getBnc()
    {
        // An empty array is normalised to null, so callers test only for null.
        if (bnc == null || bnc.length <= 0)
            return null;
        return bnc;
    }

    /**
     * Get the client lists
     * 
     * @return Client List
     */
    public ChannelItem[] getClients()
    {
        // Same normalisation as getBnc: empty or absent gives null.
        if (clients == null || clients.length <= 0)
            return null;
        return clients;
    }
}
