package com.ralvolin.finance.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Query parameters of an API request, kept in insertion order.
 * Values go out as given: callers URL-encode them where needed.
 */
public class RequestParams {

    private final LinkedHashMap<String, String> mParams = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null) {
            mParams.put(key, value);
        }
    }

    public void remove(String key) {
        mParams.remove(key);
    }

    /**
     * Returns "k1=v1&k2=v2", without a leading "?" or "&".
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, String> entry : mParams.entrySet()) {
            if (result.length() > 0) {
                result.append('&');
            }
            result.append(entry.getKey()).append('=');
            if (entry.getValue() != null) {
                result.append(entry.getValue());
            }
        }
        return result.toString();
    }
}
