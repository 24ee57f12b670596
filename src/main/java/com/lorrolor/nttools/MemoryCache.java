/*
 * Keeps bitmaps by key in an LruCache whose budget and entry sizes are both counted in kilobytes;
 * past the budget the least recently used are evicted, and null keys or bitmaps are ignored.
 */
package com.lorrolor.nttools;

import android.graphics.Bitmap;
import android.util.LruCache;

/** Pictures kept in memory by address, up to an eighth of the heap. */
public class MemoryCache {

    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
            (int) Math.max(1, Runtime.getRuntime().maxMemory() / 1024 / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            // At least 1 KB, so even a tiny bitmap counts against the budget.
            return Math.max(1, value.getByteCount() / 1024);
        }
    };

    public Bitmap get(String key) {
        return key == null ? null : cache.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) cache.put(key, bitmap);
    }

    public void remove(String key) {
        if (key != null) cache.remove(key);
    }
}
