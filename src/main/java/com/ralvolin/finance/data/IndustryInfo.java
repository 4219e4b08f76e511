/*
 * Parses a JSON payload of hot and other industry lists, plus time and datetime strings, and
 * exposes them through plain getters.
 */
package com.ralvolin.finance.data;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.List;

public class IndustryInfo {
    private static final String TAG = "IndustryInfo";

    private String time;
    private String datetime;
    private List<IndustryData> hotData;
    private List<IndustryData> otherData;

    /**
     * Never returns null. A null input, a null Gson result, or a caught JsonParseException or
     * NullPointerException all give a new empty instance whose fields are null, so callers must
     * still check the lists. Other exceptions are not caught.
     */
    public static IndustryInfo fromJSON(String json) {
        Gson gson = new Gson();
        if (json != null) {
            try {
                IndustryInfo info = gson.fromJson(json, IndustryInfo.class);
                if (info != null) {
                    return info;
                }
            } catch (JsonParseException je) {
                Log.w(TAG, "-22" + je.getMessage());
            } catch (NullPointerException ne) {
                Log.w(TAG, "-24" + ne.getMessage());
            }
        }
        // return empty instance if error
        return new IndustryInfo();
    }

    public List<IndustryData> getHotData() {
        return this.hotData;
    }

    public List<IndustryData> getOtherData() {
        return this.otherData;
    }

    public String getDateTime() {
        return this.datetime;
    }

    public String getTime() {
        return this.time;
    }
}
