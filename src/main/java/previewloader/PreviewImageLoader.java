/*
 * Defines how the preview screen loads still and animated images into an ImageView and reports to
 * a PreviewLoadTarget, how it pauses work per Fragment, and how it frees memory per Context.
 */
package previewloader;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * 大图预览的图片加载器：预览库通过它加载图片与动图（GlideImageLoader2 以 Glide 实现）
 */
public interface PreviewImageLoader {

    void loadBitmap(@NonNull Fragment fragment, @NonNull String url, ImageView imageView, @NonNull PreviewLoadTarget callback);

    void loadGif(@NonNull Fragment fragment, @NonNull String url, ImageView imageView, @NonNull PreviewLoadTarget callback);

    void pauseLoading(@NonNull Fragment fragment);

    void clearMemory(@NonNull Context context);
}
