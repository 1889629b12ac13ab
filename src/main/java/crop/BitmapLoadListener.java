/*
 * Callback pair for a bitmap load. Success delivers the bitmap with its EXIF info and paths;
 * failure delivers the exception.
 */
package crop;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yalantis.ucrop.model.ExifInfo;

public interface BitmapLoadListener {

    /**
     * Only imageOutputPath is marked nullable.
     */
    void onBitmapLoaded(@NonNull Bitmap bitmap, @NonNull ExifInfo imageState, @NonNull String imageInputPath, @Nullable String imageOutputPath);

    void onFailure(@NonNull Exception bitmapWorkerException);

}
