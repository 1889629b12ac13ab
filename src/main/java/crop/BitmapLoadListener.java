package crop;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yalantis.ucrop.model.b_2;

/**
 * Reports a bitmap load; the output path may be null, all other arguments are non-null.
 */
public interface BitmapLoadListener {

    void onBitmapLoaded(@NonNull Bitmap bitmap, @NonNull b_2 imageState, @NonNull String imageInputPath, @Nullable String imageOutputPath);

    void onFailure(@NonNull Exception bitmapWorkerException);

}
