/*
 * Holds one row of a stock-movement list that Gson reads from a JSON array, matching keys to field
 * names exactly. The code and name come back raw. Every numeric field is stored as text and passed
 * through the shared Tools formatter on each read, so the stored strings are never changed.
 */
package com.ralvolin.finance.data;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvolin.finance.util.Tools;

import java.util.ArrayList;

public class FluctuatingStock {
    private static final String TAG = "FluctuatingStock";

    /**
     * Gson fills these by reflection from keys with the same spelling, so renaming a field
     * silently stops that value from being read. Absent keys stay null.
     */
    private String stockID;                       // Stock Code
    private String chiname;                     // Stock Name
    private String price;                       // Price
    private String pertchange;                  // Percentage Change
    private String netchange;                   // Net Change
    private String yearhigh;                    // Year High
    private String yearlow;                     // Year Low
    private String today_MA10;                  // 10 Day MA
    private String today_MA50;                  // 50 Day MA
    private String last_MA10;                   // Last 10 Day MA
    private String last_MA50;                  // Last 50 Day MA
    private String prevClosePrice;              // Previous Close Price
    private String yield;                       // Yield

    /**
     * Any parse failure is logged and turned into an empty list, so callers can iterate the result
     * without catching.
     */
    public static ArrayList<FluctuatingStock> fromJson(String json) {
        Gson gson = new Gson();
        try {
            return gson.fromJson(json, new TypeToken<ArrayList<FluctuatingStock>>(){}.getType());
        } catch (Exception e){
            Log.w(TAG, "-29" + e.getMessage());
            return new ArrayList<>();
        }
    }

    public String getStockID() {
        return stockID;
    }

    public String getChiname() {
        return chiname;
    }

    public String getPrice() {
        return Tools.getInstance().getNumberText(price, 3, false);
    }

    /**
     * The last argument is true only here and in getNetchange, the two change values. The
     * percentage gets a literal % appended after formatting.
     */
    public String getPertchange() {
        return Tools.getInstance().getNumberText(pertchange, 3, true)+"%";
    }

    public String getNetchange() {
        return Tools.getInstance().getNumberText(netchange, 3, true);
    }

    public String getYearhigh() {
        return Tools.getInstance().getNumberText(yearhigh, 3, false);
    }

    /**
     * Reads the raw netchange rather than the formatted text, so zero counts as a rise. A null or
     * non-numeric value makes Float.parseFloat throw.
     */
    public boolean isRise() {return Float.parseFloat(netchange) >= 0;}

    public String getYearlow() {
        return Tools.getInstance().getNumberText(yearlow, 3, false);
    }

    public String getTodayMA10() {
        return Tools.getInstance().getNumberText(today_MA10, 3, false);
    }

    public String getTodayMA50() {
        return Tools.getInstance().getNumberText(today_MA50, 3, false);
    }

    public String getLastMA10() {
        return Tools.getInstance().getNumberText(last_MA10, 3, false);
    }

    public String getLastMA50() {
        return Tools.getInstance().getNumberText(last_MA50, 3, false);
    }

    public String getPrevClosePrice() {
        return Tools.getInstance().getNumberText(prevClosePrice, 3, false);
    }

    public String getYield() {
        return Tools.getInstance().getNumberText(yield, 3, false);
    }
}
