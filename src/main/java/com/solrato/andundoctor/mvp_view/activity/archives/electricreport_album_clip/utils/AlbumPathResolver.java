/*
 * Turns an album pick result into a file path and can copy that file into the app cache. The cache
 * directory is static and set by the constructor, so copyToCacheFile returns null until an
 * instance has been created; selectedFile is also static and shared.
 */
package com.solrato.andundoctor.mvp_view.activity.archives.electricreport_album_clip.utils;

import android.app.Activity;
import android.content.Intent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import solrato.log.TraceLog;
import solrato.utilpackage.BitmapUtil;
import solrato.utilpackage.ImageUtil;

/**
 * 相册选图的路径解析：把相册返回的Uri解析成图片的真实路径，并把选中的图片复制一份到缓存目录
 */
public class AlbumPathResolver {

    private static File cacheDir;       //复制选中图片的缓存目录
    private static File selectedFile;   //最近一次选中图片的缓存副本

    private Activity activity;

    public AlbumPathResolver(Activity activity) {
        this.activity = activity;
        // Each new instance overwrites the shared cache directory with its own activity's cache
        // directory.
        cacheDir = activity.getCacheDir();
    }

    /**
     * 获取相册选中图片的真实路径，没有选中时返回null
     */
    public String resolvePath(Intent data) {
        if (data == null || data.getData() == null) {
            return null;
        }
        return BitmapUtil.getPathFromUri(activity, data.getData());
    }

    /**
     * 把图片复制到缓存目录，返回副本；路径为空或复制失败时返回null
     */
    public static File copyToCacheFile(String path) {
        if (path == null || cacheDir == null || !new File(path).exists()) {
            return null;
        }
        // The copy is named album_ plus the source name, e.g. /sdcard/DCIM/a.jpg becomes
        // album_a.jpg in the cache; a later pick with the same name overwrites the earlier copy.
        File file = new File(cacheDir, "album_" + new File(path).getName());
        try {
            ImageUtil.copyStreamToFile(new FileInputStream(path), file);
        } catch (IOException e) {
            // A failed copy is logged and reported as null instead of throwing.
            TraceLog.debug("相册图片复制失败：" + e.getMessage());
            return null;
        }
        return file;
    }

    /**
     * 记录选中图片的缓存副本
     */
    public static void setSelectedFile(File file) {
        selectedFile = file;
    }
}
