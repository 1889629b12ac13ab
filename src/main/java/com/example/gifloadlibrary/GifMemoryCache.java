/*
 * LRU cache of CacheEntry values keyed by file name, bounded by the total of sizeOf.
 */
package com.example.gifloadlibrary;

import android.util.LruCache;

public class GifMemoryCache extends LruCache<String,CacheEntry> {
    public GifMemoryCache(int maxSize) {
        super(maxSize);
    }

    CacheEntry getGif(String filename){
        return get(filename);
    }

    void putGif(String name,CacheEntry entry){
        put(name,entry);
    }

    @Override
    protected int sizeOf(String key, CacheEntry value) {
        // An entry whose getSize returns 2048 counts as 3072 against maxSize.
        return 1024 + value.getSize();
    }
}
