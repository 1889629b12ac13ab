/*
 * Converts NV21 camera frames to Bitmaps and writes Bitmaps to files. Every save method funnels
 * into saveBitmapAndRecycle, which checks the bitmap, ensures the file through FileDirUtils,
 * compresses at quality 100 and closes the stream.
 */
package app.imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Description: Bitmap 处理
 */
public class BitmapUtils {

  /**
   * Goes through an in-memory JPEG at quality 100 and decodes it back; data must be NV21 for width
   * by height, and a failed compression returns null.
   */
  public static Bitmap yuvToBitmap(byte[] data, int width, int height) {
    YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
    ByteArrayOutputStream stream = new ByteArrayOutputStream(data.length);
    if (!image.compressToJpeg(new Rect(0, 0, width, height), 100, stream)) {
      return null;
    }
    byte[] bytes = stream.toByteArray();
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
  }

  private static boolean isEmptyBitmap(Bitmap src) {
    // A null bitmap or a zero dimension counts as empty and makes saving fail before any file is
    // touched.
    return src == null || src.getWidth() == 0 || src.getHeight() == 0;
  }


  public static boolean saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
    return saveBitmapAndRecycle(bitmap, file, format, false);
  }

  public static boolean saveBitmapAndRecycle(Bitmap bitmap, File file, Bitmap.CompressFormat format, boolean isRecycle) {
    if (isEmptyBitmap(bitmap) || !FileDirUtils.createOrExistsFile(file)) {
      return false;
    }
    System.out.println(bitmap.getWidth() + ", " + bitmap.getHeight());
    OutputStream os = null;
    // ret stays false if opening the stream throws, so callers get false instead of an exception.
    boolean ret = false;
    try {
      os = new BufferedOutputStream(new FileOutputStream(file));
      ret = bitmap.compress(format, 100, os);
      // Recycling happens only after compress has written the pixels, only when asked, and never
      // twice.
      if (isRecycle && !bitmap.isRecycled()) {
        bitmap.recycle();
      }
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      FileDirUtils.closeIO(os);
    }
    return ret;
  }

  public static boolean saveBitmapToPath(Bitmap bitmap, String absolutePath, Bitmap.CompressFormat format) {
    // Resolves the path through FileDirUtils and never recycles.
    return saveBitmapAndRecycle(bitmap, FileDirUtils.getFileByPath(absolutePath), format, false);
  }

  public static boolean saveBitmapToPathAndRecycle(Bitmap bitmap, String absolutePath, Bitmap.CompressFormat format, boolean isRecycle) {
    return saveBitmapAndRecycle(bitmap, FileDirUtils.getFileByPath(absolutePath), format, isRecycle);
  }

}
