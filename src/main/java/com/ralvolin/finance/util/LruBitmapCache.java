/*
 * Keeps decoded bitmaps in memory keyed by URL for Volley's ImageLoader and evicts least recently
 * used entries once their total byte size passes the limit.
 */
package com.ralvolin.finance.util;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.ralvolin.finance.GlobalApp;

public class LruBitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {
    public static int getDefaultLruCacheSize() {
        final DisplayMetrics metrics = GlobalApp.getInstance().getResources().getDisplayMetrics();
        // Four bytes per pixel times three screens: a 1080 x 1920 display gives 1080*1920*4*3 =
        // 24,883,200 bytes.
        final int cacheSize = metrics.widthPixels * metrics.heightPixels * 4 * 3;
        return cacheSize;
    }

    public LruBitmapCache() {
        this(getDefaultLruCacheSize());
    }

    public LruBitmapCache(int sizeInBytes) {
        super(sizeInBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Counts each entry in bytes, matching the byte limit given to the constructor.
        return value.getRowBytes() * value.getHeight();
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }

}
