/*
 * Glide bitmap transformation that crops each image to a circle sized to the requested output
 * through TransformationUtils.circleCrop. All instances are interchangeable: equals accepts any
 * instance, and hashCode and the disk cache key both derive from the constant ID, so Glide can
 * match memory and disk cache entries across instances.
 */
package solrato.view.roundavatar;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide加载圆形图片工具类（头像）
 */
public class CircleTransformation extends BitmapTransformation {
    private static final String ID = "solrato.view.roundavatar.CircleTransformation";

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
