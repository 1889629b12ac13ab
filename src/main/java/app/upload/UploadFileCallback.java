/*
 * Receives the UploadFileBean describing a file once its upload has finished.
 */
package app.upload;

import solrato.mvp_entitybean.doctor.UploadFileBean;

/**
 * 功能描述：文件上传后回调上传的数据
 */

public interface UploadFileCallback {
    void onFileUploaded(UploadFileBean file);
}
