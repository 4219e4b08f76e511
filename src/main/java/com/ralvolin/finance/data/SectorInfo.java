/*
 * Gson-mapped response holding one industry record, a sector list, a stock list, a count and two
 * time strings, exposed through getters only. Gson binds by field name, so the private field names
 * must match the JSON keys; for example, getDataList returns the field named data.
 */
package com.ralvolin.finance.data;

import android.util.Log;

import com.google.gson.Gson;

import java.util.List;

public class SectorInfo {
    protected static final String TAG = "SectorInfo";
    private IndustryData industryData;
    private List<IndustryData> sectorList;
    private List<SectorStocks> data;
    private String count;

    private String time;

    private String datetime;

    public IndustryData getIndustryData() {
        return industryData;
    }

    public List<IndustryData> getSectorList() {
        return sectorList;
    }

    public List<SectorStocks> getDataList() {
        return data;
    }
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public String getCount() {
        return count;
    }
    public String getTime() {
        return time;
    }

    public String getDateTime() {
        return datetime;
    }

    /**
     * Any parse exception is logged and null is returned. Gson also returns null for null input,
     * so callers must check for null.
     */
    public static SectorInfo fromJSON(String data) {
        Gson gson = new Gson();
        try {
            return gson.fromJson(data, SectorInfo.class);
        } catch (Exception e) {
            Log.e(TAG, "-22" + e.getMessage());
        }
        return null;
    }
}
