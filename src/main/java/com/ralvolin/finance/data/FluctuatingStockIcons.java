/*
 * Wraps a JSON object of boolean signal flags for one stock, read by Gson into fields named after
 * the keys and exposed through read-only getters.
 */
package com.ralvolin.finance.data;

import android.util.Log;

import com.google.gson.Gson;

public class FluctuatingStockIcons {
    private static final String TAG = "FluctuatingStock";

    /**
     * Keys missing from the JSON leave their flag false, the Java default, so an absent key reads
     * the same as a false signal.
     */
    private boolean is_highBreak;
    private boolean is_lowBreak;
    private boolean is_goldenCross;             // 10, 50 MA Golden Cross with today
    private boolean is_deadCross;               // 10, 50 MA Dead Cross with today
    private boolean is_up50;                    // Cross 50 MA upward
    private boolean is_down50;                  // Cross 50 MA downward
    private boolean is_highRate;

    /**
     * Unlike the list parser for stock rows, a failure here is logged and yields null, so callers
     * must check before using the result.
     */
    public static FluctuatingStockIcons fromJson(String json) {
        Gson gson = new Gson();
        try {
            return gson.fromJson(json, FluctuatingStockIcons.class);
        } catch (Exception e){
            Log.w(TAG, "-29" + e.getMessage());
            return null;
        }
    }

    public boolean isHighBreak() {
        return is_highBreak;
    }

    public boolean isLowBreak() {
        return is_lowBreak;
    }

    public boolean isGoldenCross() {
        return is_goldenCross;
    }

    public boolean isDeadCross() {
        return is_deadCross;
    }

    public boolean isUp50() {
        return is_up50;
    }

    public boolean isDown50() {
        return is_down50;
    }

    public boolean isHighRate() {
        return is_highRate;
    }
}
