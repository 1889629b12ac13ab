/*
 * Static helpers for closing and deleting files, turning URLs into cache file names, checking the
 * first bytes of data, reading text, and showing GIF bytes on an ImageView. setGifDrawable
 * combines the header check with GifDrawable decoding.
 */
package com.example.gifloadlibrary;

import android.util.Log;
import android.widget.ImageView;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.regex.Pattern;

import pl.droidsonroids.gif.GifDrawable;

public final class GifUtils {
    public static final Charset US_ASCII = Charset.forName("US-ASCII");
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    private GifUtils() {
    }

    /**
     * Null is ignored and checked close failures are swallowed, but RuntimeExceptions still
     * propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if(closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception ignored) {
            }

        }
    }

    /**
     * Deletes everything under dir but not dir itself. It works depth first, so each subdirectory
     * is empty when it is deleted. The first failure throws IOException and leaves the remaining
     * files in place.
     */
    public static void deleteRecursively(File dir) throws IOException {
        File[] files = dir.listFiles();
        if(files == null) {
            throw new IOException("not a readable directory: " + dir);
        } else {
            for(File file : files) {
                if(file.isDirectory()) {
                    deleteRecursively(file);
                }

                if(!file.delete()) {
                    throw new IOException("failed to delete file: " + file);
                }
            }

        }
    }

    public static String sanitizeFileName(String name) {
        // Removes every character outside a-z, A-Z, 0-9, '_' and '-', then caps the result at 120
        // characters; the result can be empty.
        String replacedStr = Pattern.compile("[^a-zA-Z0-9_-]").matcher(name).replaceAll("");
        replacedStr = replacedStr.trim();
        return replacedStr.length() > 120?replacedStr.substring(0, 120):replacedStr;
    }

    public static boolean isGif(byte[] header) {
        // Compares the first three bytes with fixed values, and isMp4 works the same way with its
        // own values. Arrays shorter than three bytes throw ArrayIndexOutOfBoundsException.
        return header[0] == 71 && header[1] == 73 && header[2] == 70;
    }

    public static boolean isMp4(byte[] header) {
        return header[0] == 77 && header[1] == 80 && header[2] == 52;
    }


    /**
     * Reads in 1024-char chunks until read returns -1, and closes the reader even when a read
     * throws.
     */
    public static String readToString(Reader reader) throws IOException {
        String result;
        try {
            StringWriter buffer = new StringWriter();
            char[] buffercache = new char[1024];

            while(true) {
                int count = reader.read(buffercache);
                if(count == -1) {
                    result = buffer.toString();
                    break;
                }

                buffer.write(buffercache, 0, count);
            }
        } finally {
            reader.close();
        }

        return result;
    }

    /**
     * 若是Gif则显示到target上
     */
    public static boolean setGifDrawable(ImageView target, byte[] gifBytes) {
        //1、判断文件类型是否是gif
        //2、显示gif动画
        boolean sucess = false;
        // The header check runs outside the try, so fewer than three bytes throws instead of
        // returning false. Decode failures, Errors included, are logged and give false.
        if (GifUtils.isGif(gifBytes)) {
            try {
                GifDrawable td = new GifDrawable(gifBytes);
                target.setImageDrawable(td);
                sucess = true;
            } catch (Throwable e) {
                Log.e("tag", e.toString());
                sucess = false;
            }
        }

        return sucess;
    }
}
