/*
 * Loads, shrinks and reshapes images. getPathFromUri maps a content URI to a file path,
 * getImageIdByPath maps that path to a MediaStore row id, and getThumbnailById loads the small
 * thumbnail for that id. decodeScaledBitmap and decodeSampledFile read image bounds first and
 * decode pixels in a second pass. decodeScaledBitmap then passes its result to compressToLimit,
 * which caps its JPEG size. roundCorners masks a bitmap to rounded corners.
 */
package solrato.utilpackage;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import solrato.log.TraceLog;

public class BitmapUtil {

    /**
     * The factor is the shorter side divided by 400, raised to 1 when that gives 0. Example: an
     * image 4000 high by 3000 wide gives 3000 / 400 = 7, while 300 by 200 gives 0 and so 1, which
     * means no shrinking.
     */
    public static int calculateSampleSize(BitmapFactory.Options options) {

        final int height = options.outHeight;
        final int width = options.outWidth;

        int inSampleSize;

        if (height > width) {
            inSampleSize = width / 400;
        } else {
            inSampleSize = height / 400;
        }
        if (inSampleSize == 0) {
            inSampleSize = 1;
        }

        return inSampleSize;
    }

    /**
     * Re-encodes as JPEG at a quality that falls by 10 each pass until the bytes fit in 100 KB,
     * then decodes those bytes back. The result keeps the pixel size but carries the JPEG loss,
     * and the source bitmap is not recycled. The test counts whole kilobytes: 103,423 bytes counts
     * as 100 and stops, while 103,424 counts as 101 and loops again.
     */
    public static Bitmap compressToLimit(Bitmap sourceBitmap) {
        int quality = 100;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        sourceBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);

        // The first loop pass re-encodes at 100 again before quality drops, and if the image never
        // fits, the loop stops after encoding at quality 0.
        while (baos.toByteArray().length / 1024 > 100 && quality >= 0) {
            baos.reset();
            sourceBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
        }

        return BitmapFactory.decodeStream(new ByteArrayInputStream(
                baos.toByteArray()), null, null);
    }


    /**
     * Opens the URI twice because the bounds-only pass consumes the first stream. Returns null
     * when the bounds read as -1; otherwise returns the full-size decode, capped by
     * compressToLimit.
     */
    public static Bitmap decodeScaledBitmap(Activity activity, Uri uri)
            throws FileNotFoundException, IOException {
        InputStream in = activity.getContentResolver().openInputStream(uri);
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        o.inDither = true;
        o.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeStream(in, null, o);
        in.close();
        int scale = 1;
        int rightHeight = 2000;
        int rightWith = 3000;
        int rightSize;
        // -1表示没有获取到图片宽高  便于调用者处理
        if (o.outWidth != -1 && o.outHeight != -1) {
            // The comparisons are strict, so a square image keeps scale 1. Example: 4000 wide by
            // 3000 high gives (int)(4000 / 2000) = 2, which goes no further than the check below.
            if (o.outWidth > o.outHeight && o.outWidth > rightHeight) {
                TraceLog.debug("---------------------------------宽度大");
                rightSize = (int) (o.outWidth * 1.0f / rightHeight);
                scale = rightSize;
            } else if (o.outWidth < o.outHeight && o.outHeight > rightWith) {
                TraceLog.debug("-------------------------------------高度高");
                rightSize = (int) (o.outHeight * 1.0f / rightWith);
                scale = rightSize;
            }
            if (scale <= 0) {
                TraceLog.debug("-----------------------------------保持原比例");
            }

            // 计算出的比例只用于判断，解码时不缩放
            TraceLog.debug("缩放比例：--------------------------------------------------" + 1);

            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = 1;
            o2.inDither = true;
            o2.inPreferredConfig = Bitmap.Config.ARGB_8888;
            in = activity.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, o2);
            in.close();

            bitmap = compressToLimit(bitmap);

            return bitmap;
        }
        return null;
    }

    /**
     * Returns the _ID of the first MediaStore row whose DATA column equals the path exactly.
     * Returns null when there is no cursor or no match, and any cursor that was opened is closed
     * before returning.
     */
    public static String getImageIdByPath(ContentResolver resolver, String filePath) {
        String[] projection = {MediaStore.Images.Media._ID};

        String where = MediaStore.Images.Media.DATA + " = ?";
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, where,
                new String[]{String.valueOf(filePath)}, null);
        if (cursor == null || cursor.getCount() == 0) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
        cursor.moveToFirst();
        String id = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID));
        cursor.close();
        if (id == null) {
            return null;
        }
        return id;
    }


    /**
     * When the resolver gives a cursor, the DATA column is the answer; when it gives none, the
     * URI's own path is checked as a file. In either case a missing result shows a centered short
     * toast and returns null, and a stored text of "null" counts as missing.
     */
    public static String getPathFromUri(Activity activity, Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        String path;

        Cursor cursor = activity.getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndex(proj[0]);
            path = cursor.moveToFirst() && column_index >= 0 ? cursor.getString(column_index) : null;
            cursor.close();

            if (path == null || path.equals("null")) {

                Toast toast = Toast.makeText(activity, "不能发现图片", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return null;
            }
        } else {
            File file = new File(contentUri.getPath());
            if (!file.exists()) {
                Toast toast = Toast.makeText(activity, "不能发现图片", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return null;
            }
            path = file.getAbsolutePath();
        }

        return path;
    }

    /**
     * Paints an opaque rounded rectangle onto a transparent canvas, then draws the source with
     * SRC_IN, which keeps source pixels only inside that shape, so the corners come out
     * transparent. round is the corner radius in pixels for both axes.
     */
    public static Bitmap roundCorners(Bitmap bitmap, float round) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, round, round, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Any id that is not null or empty must parse as a long, or Long.parseLong throws
     * NumberFormatException; getImageIdByPath returns ids in that form.
     */
    public static Bitmap getThumbnailById(ContentResolver resolver, String imageId) {
        if (imageId == null || imageId.equals("")) {
            return null;
        }

        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inDither = false;
        o.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return MediaStore.Images.Thumbnails.getThumbnail(resolver, Long.parseLong(imageId),
                MediaStore.Images.Thumbnails.MINI_KIND, o);
    }

    /**
     * Resizes after the sampled decode. If reqWidth or reqHeight is 0, the target is the source
     * size divided by the factor; otherwise it is exactly the requested size, ignoring aspect
     * ratio. Example: a 4000 by 3000 file with no request gets factor 7 and ends at 571 by 428.
     * Returns null when the file cannot be decoded.
     */
    public static Bitmap decodeSampledFile(String path, int reqWidth, int reqHeight) {

        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);

        int height = o.outHeight;
        int width = o.outWidth;

        int inSampleSize = calculateSampleSize(o);

        o.inSampleSize = inSampleSize;
        o.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, o);

        if (bitmap == null) {
            return null;
        }

        Bitmap result;
        if (reqHeight == 0 || reqWidth == 0) {
            result = Bitmap.createScaledBitmap(bitmap, width / inSampleSize,
                    height / inSampleSize, false);

        } else {
            result = Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, false);
        }
        // createScaledBitmap may return its own input when no resize is needed, so only a distinct
        // input is recycled and the returned bitmap stays usable.
        if (bitmap != result) {
            bitmap.recycle();
        }

        return result;
    }
}
