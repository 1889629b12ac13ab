/*
 * Holds one GIF source (an asset path, a drawable id or a URL) and decodes it with GifDrawable
 * onto a target ImageView. load picks the path from the type string. A URL is first looked up in
 * the disk cache under its sanitized form, and a miss is handed to ImageDownloader. setTarget must
 * be called before load, because the decoding paths dereference target.
 */
package com.example.gifloadlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import solrato.log.TraceLog;

class GifRequest {
    private Context context;
    private DiskCache diskCache;
    private String assetPath;
    private String url;
    private int resId;
    private ImageView target;

    public GifRequest(Context context, DiskCache diskCache, String url) {
        this.url = url;
        this.context = context;
        this.diskCache = diskCache;
    }

    public GifRequest(Context context, int resId){
        this.context = context;
        this.resId = resId;
    }

    public GifRequest(Context context, String assetPath){
        this.context = context;
        this.assetPath = assetPath;
    }

    /**
     * 加载一个assets下的gif 资源
     */
    private void loadFromAssets(String path) {
        // A null or empty path is ignored, which covers requests not built by the assets
        // constructor. A decode IOException is printed and the view keeps its old image.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            GifDrawable e = new GifDrawable(context.getAssets(), path);
            target.setImageDrawable(e);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载一个网络gif资源
     * 1、从缓存中抓取
     */
    private void loadFromNet(String type) {
        if (url != null && !url.isEmpty() && !GifUtils.sanitizeFileName(url).isEmpty()) {
            CacheEntry entry = this.diskCache.get(GifUtils.sanitizeFileName(url));
            // An entry that is present but invalid is neither shown nor downloaded again.
            if (entry != null) {//本地存在gif文件
                if (entry.isValid()) {//本地文件没有损坏
                    try {
                        GifDrawable td = new GifDrawable(entry.getData());
                        TraceLog.debug("取本地缓存--------------------------------------------------------666666");
                        target.setImageDrawable(td);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // This also matches https; a miss for any other scheme leaves the view unchanged.
                if (url.startsWith("http")) {
                    TraceLog.debug("本地无缓存文件------------------进行网络下载");
                    ImageDownloader.download(url, target, diskCache);
                }
            }
        } else {
            TraceLog.debug("1111111"+type);
        }
    }


    /**
     * 加载一个drawable资源
     */

    private void loadFromDrawable(int resId) {
        // Requests built without an id leave resId at 0, so they are skipped here along with
        // negative ids.
        if (resId <= 0) {
            return;
        }

        try {
            GifDrawable gifDrawable = new GifDrawable(context.getResources(), resId);
            target.setImageDrawable(gifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void setTarget(ImageView target){
        this.target = target;
    }

    public void load(String s){
        if (TextUtils.isEmpty(s)) {
            return;
        }

        // A type string matching no case falls through the switch and loads nothing.
        switch (s){
            case GifLoader.TYPE_ASSETS:
                TraceLog.debug("333333");

                loadFromAssets(assetPath);
                break;
            case GifLoader.TYPE_URL:
                // The type is passed only so loadFromNet can log it when the URL is unusable.
                loadFromNet(s);
                break;
            case GifLoader.TYPE_DRAWABLE:
                TraceLog.debug("2222222");
                loadFromDrawable(resId);
                break;
        }

    }


    /**
     * 保存gif到本地
     */
    private static void saveToCache(String filename, byte[] gifBytes, FileSaver diskCache) {
        // Saves under the same sanitized key that loadFromNet reads, and skips names that sanitize
        // to empty.
        String name = GifUtils.sanitizeFileName(filename);
        if (name.isEmpty()) {
            return;
        }

        diskCache.save(name, gifBytes);
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks; any exception is printed and null is
     * returned.
     */
    public static  byte[] readFile(String filePath){
        try {
            File file = new File(filePath);

            FileInputStream is = new FileInputStream(file);
            ByteArrayOutputStream bytestream = new ByteArrayOutputStream(1024);
            byte[] buf = new byte[1024];
            int read;
            while ((read = is.read(buf)) != -1) {
                bytestream.write(buf, 0, read);
            }

            is.close();
            byte[] data = bytestream.toByteArray();
            bytestream.close();
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
