/*
 * Presenter that passes image upload requests to an UploadFilesModel and relays the model's result
 * to an ImageReportView. The model is created with this presenter as its UploadFileCallback, so
 * results come back through onFileUploaded. The view then receives the bean's code and message
 * plus the bean itself.
 */
package upload;

import android.content.Context;

import app.upload.UploadFileCallback;
import report.ImageReportView;
import solrato.mvp_entitybean.doctor.UploadFileBean;
import solrato.mvp_model.uploadfiles.UploadFilesModel;
import solrato.mvp_presenter.base.BasePresenter;

/**
 * 图片上传Presenter（意见反馈、救援处置、报告拍照）
 */
public class PhotoUploadPresenter extends BasePresenter implements UploadFileCallback {
    private ImageReportView view;
    private UploadFilesModel model;

    public PhotoUploadPresenter(Context context, ImageReportView view) {
        this.context = context;
        this.view = view;
        this.model = new UploadFilesModel(this);
    }

    /**
     * 上传压缩后的图片
     *
     * @param file     图片Base64
     * @param extname  扩展名
     * @param filetype 文件类型
     */
    public void uploadImage(String file, String extname, int filetype) {
        model.uploadImage(file, extname, filetype);
    }

    /**
     * 上传Base64图片
     */
    public void uploadPhoto(String base64, String extname, int filetype) {
        // Same call as uploadImage; both forward their arguments unchanged.
        model.uploadImage(base64, extname, filetype);
    }

    @Override
    public void onFileUploaded(UploadFileBean file) {
        view.onUploadResult(file.getCode(), file.getMessage(), file);
    }
}
