/*
 * Stand-in for Google Analytics (play-services-analytics), an analytics service that is not
 * rebuilt here: the only served version (8.4.0) does not run beside the newer play-services
 * libraries. It hands out trackers that keep their hits in memory. Written from the app's callers.
 */
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private final Map<String, Tracker> trackers = new HashMap<>();

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    public synchronized Tracker newTracker(String trackingId) {
        Tracker t = trackers.get(trackingId);
        if (t == null) {
            t = new Tracker(trackingId);
            trackers.put(trackingId, t);
        }
        return t;
    }
}
