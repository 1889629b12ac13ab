/*
 * Called with the chosen image source: camera capture or album pick, one method each.
 */
package listener;

/**
 * 选择图片来源（MediaSourcePopup）：拍照或相册
 */
public interface ImageSelectCallback {
    void actionCamera();

    void actionAlbum();
}
