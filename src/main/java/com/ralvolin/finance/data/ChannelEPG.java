/*
 * Parses a channel's programme guide JSON through Gson into a channel id, titles and an array of
 * programmes, then finds the one flagged as now playing. getCurrentProgramChineseTitle returns
 * that programme's Chinese title, or an empty string when no programme is flagged.
 */
package com.ralvolin.finance.data;

import android.util.Log;

import com.google.gson.Gson;

public class ChannelEPG
{
    private final static String TAG = "ChannelEPG";

    private String channelId, englishTitle, chineseTitle;
    private ChannelPrograms channelPrograms[];

    /**
     * Get the object with Json
     * 
     * @param json
     *            the json
     * @return ChannelEPG
     */
    public static ChannelEPG fromJson(String json)
    {
        ChannelEPG channelEPG = null;
        Gson gson = new Gson();
        try
        {
            // Gson fills the private fields and the inner ChannelPrograms array by reflection; a
            // malformed string is logged and gives null.
            channelEPG = gson.fromJson(json, ChannelEPG.class);
        }
        catch (Exception e)
        {
            Log.w(TAG, "ChannelEPG:" + e.getMessage());
            channelEPG = null;
        }
        return channelEPG;
    }

    /**
     * Get the channelPrograms
     * 
     * @return channelPrograms
     */
    public ChannelPrograms[] getChannelPrograms()
    {
        return channelPrograms;
    }

    private class ChannelPrograms
    {
        private String chineseTitle, englishTitle, startTime, endTime;
        /**
         * Stays false when the key is absent from the JSON.
         */
        private boolean nowPlaying;

        /**
         * Get the chineseTitle
         * 
         * @return String: chineseTitle
         */
        public String getChineseTitle()
        {
            return chineseTitle;
        }

        /**
         * Get nowPlaying
         * 
         * @return boolean: nowPlaying
         */
        public boolean isNowPlaying()
        {
            return nowPlaying;
        }
    }

    /**
     * Get CurrentProgramChineseTitle
     * 
     * @return String: CurrentProgramChineseTitle
     */
    public String getCurrentProgramChineseTitle()
    {
        ChannelPrograms current = getCurrentProgram();
        return (current != null ? current.getChineseTitle() : "");
    }

    /**
     * Get CurrentProgram
     * 
     * @return ChannelPrograms: CurrentProgram
     */
    public ChannelPrograms getCurrentProgram()
    {
        ChannelPrograms[] channelPrograms = getChannelPrograms();
        // Scans in array order and returns the first programme whose nowPlaying flag is set; a
        // null array, an empty array or no flagged entry gives null.
        if (channelPrograms != null && channelPrograms.length > 0)
        {
            for (ChannelPrograms item : channelPrograms)
            {
                if (item.isNowPlaying())
                    return item;
            }
        }
        return null;
    }

}
