/*
 * Reports whether a preview image load succeeded or failed, and passes the failure drawable.
 */
package previewloader;

import android.graphics.drawable.Drawable;

/**
 * 预览图片的加载结果回调
 */
public interface PreviewLoadTarget {

    void onResourceReady();

    void onLoadFailed(Drawable errorDrawable);
}
