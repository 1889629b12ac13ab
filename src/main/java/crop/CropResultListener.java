package crop;

import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * 裁剪结果监听回调[CropResultListener]
 */
public interface CropResultListener {
    /**
     *  裁剪成功
     * @param resultUri  Uri
     */
    void onCropped(@NonNull Uri resultUri, int offset, int maxAllowedForOffset);

    /**
     * 裁剪失败
     * @param error 错误异常类
     */
    void onCropFailure(@NonNull Throwable error);
}
