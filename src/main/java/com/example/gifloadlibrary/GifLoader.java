/*
 * Fluent entry point: construct it with a Context, pick a source with one of the from methods,
 * then call into to show the GIF on an ImageView. Each from call replaces the pending GifRequest.
 * Only URL requests get the disk cache made in the constructor.
 */
package com.example.gifloadlibrary;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

public class GifLoader {
    public static final String TYPE_ASSETS = "assets";
    public static final String TYPE_URL = "url";
    public static final String TYPE_DRAWABLE = "drawable";
    private Context context;
    private GifRequest request;
    private DiskCache diskCache;
    private String sourceType;
    /**
     * 52428800 is 50 × 1024 × 1024, passed to DiskCache as its size limit.
     */
    private static final int CACHE_SIZE = 52428800;

    public GifLoader(Context context) {
        this.context = context;
        String cachePath = buildCachePath(context);
        diskCache = new DiskCache(cachePath, CACHE_SIZE);
    }

    private String buildCachePath(Context context) {
        return context.getCacheDir().getPath() + File.separator + "gifCache";
    }


    /**
     * A from method must run first; otherwise request is still null and this throws
     * NullPointerException.
     */
    public void into(ImageView imageView){
        request.setTarget(imageView);
        request.load(sourceType);
    }

    public GifLoader fromAssets(String assetPath){
        this.sourceType =  TYPE_ASSETS;
        request = new GifRequest(context,assetPath);
        return this;
    }

    public GifLoader fromDrawable(int resId){
        this.sourceType = TYPE_DRAWABLE;
        request = new GifRequest(context,resId);
        return this;
    }

    public GifLoader fromUrl(String url){
        this.sourceType = TYPE_URL;
        request = new GifRequest(context,diskCache,url);
        return this;
    }
}
