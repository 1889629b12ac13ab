package report;

import solrato.mvp_entitybean.doctor.UploadFileBean;

/**
 * 图片上传MVP-V层（PhotoUploadPresenter的回调）
 */
public interface ImageReportView {

    /**
     * 图片上传结果
     */
    void onUploadResult(int code, String msg, UploadFileBean bean);
}
