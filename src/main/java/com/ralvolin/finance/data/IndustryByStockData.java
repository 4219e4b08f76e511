/*
 * Maps a JSON response of sector entries and other industry entries into arrays via Gson. Only the
 * two arrays are exposed, and sector names and stock lists are reached through SectorList and then
 * SectorDetails.
 */
package com.ralvolin.finance.data;

import android.util.Log;

import com.google.gson.Gson;

public class IndustryByStockData {
    private static final String TAG = "IndustryByStockData";

    private int sectorCount;
    private SectorList[] sectorList;
    private int otherCount;
    private IndustryData[] otherData;
    private String datetime;
    private String time;

    /**
     * Logs and returns null on any parse failure.
     */
    public static IndustryByStockData fromJSON(String json) {
        Gson gson = new Gson();
        try {
            return gson.fromJson(json, IndustryByStockData.class);
        } catch (Exception e) {
            Log.e(TAG, "IndustryByStockData" + e.getMessage());
            return null;
        }
    }

    /**
     * Returns the parsed array itself, or null when its key is absent from the JSON.
     */
    public IndustryData[] getOtherData() {
        return otherData;
    }

    public SectorList[] getSectorList() {
        return sectorList;
    }

    /* Lookup Type */
    public class SectorDetails {
        private String name;
        private SectorStocks[] stockList;

        public String getName() {
            return name;
        }

        public SectorStocks[] getStockList() {
            return stockList;
        }
    }

    /* Lookup Type */
    public class SectorList {
        private SectorDetails details;
        private String summary;

        public SectorDetails getDetails() {
            return details;
        }
    }
}
