/*
 * Glide transformation that rounds an image's corners and can draw a coloured border along the
 * rounded edge. Sizes given in dp are converted to pixels once in the constructor. Those pixel
 * values plus the colour drive the drawing, the disk cache key, equals and hashCode, so instances
 * with equal pixel values share cache entries.
 */
package solrato.view.roundavatar;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide 圆角头像：圆角半径（dp），可加一圈描边（宽度 dp、颜色）
 */
public class RoundAvatarTransformation extends BitmapTransformation {
    private static final String ID = "solrato.view.roundavatar.RoundAvatarTransformation";
    private final int borderWidth;
    private final int radius;
    private final int borderColor;

    /**
     * @param borderWidthDp 描边宽度，0 为不描边
     * @param radiusDp      圆角半径
     * @param borderColor   描边颜色
     */
    public RoundAvatarTransformation(int borderWidthDp, int radiusDp, int borderColor) {
        // Uses the system display density and truncates: 3 dp at density 2.75 becomes 8 px.
        float density = Resources.getSystem().getDisplayMetrics().density;
        this.borderWidth = (int) (borderWidthDp * density);
        this.radius = (int) (radiusDp * density);
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Passes at least 1 px to Glide, so a radius that truncates to 0 still yields nearly
        // square corners.
        Bitmap result = TransformationUtils.roundedCorners(pool, toTransform, Math.max(radius, 1));
        if (borderWidth > 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            // A stroke is centred on its path, so insetting by half the width keeps the whole
            // border inside the bitmap; a 4 px border draws its rectangle from 2 px in.
            float half = borderWidth / 2f;
            new Canvas(result).drawRoundRect(new RectF(half, half, result.getWidth() - half, result.getHeight() - half),
                    radius, radius, paint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + borderWidth + "," + radius + "," + borderColor).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundAvatarTransformation)) {
            return false;
        }
        RoundAvatarTransformation other = (RoundAvatarTransformation) o;
        return other.borderWidth == borderWidth && other.radius == radius && other.borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        return (ID + borderWidth + "," + radius + "," + borderColor).hashCode();
    }
}
