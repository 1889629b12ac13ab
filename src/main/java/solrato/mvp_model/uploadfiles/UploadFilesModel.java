/*
 * Uploads a file either as a prepared OkHttp RequestBody or as a string with an extension and a
 * type, and reports the result through one UploadFileCallback. Both methods run the request from
 * the SystemApiHolder singleton on a new thread, observe on the Android main thread and end in
 * onFileUploaded, so the view has a single entry point for success and failure. On error a fresh
 * UploadFileBean with code -1 and the throwable's message is passed instead of a server reply.
 */
package solrato.mvp_model.uploadfiles;

import okhttp3.RequestBody;

import app.api.SystemApiHolder;

import app.upload.UploadFileCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import solrato.log.LogHelper;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.doctor.UploadFileBean;

/**
 * 上传文件类
 */
public class UploadFilesModel
{
    private UploadFileCallback uploadFilesView;

    public UploadFilesModel(UploadFileCallback uploadFilesView)
    {
        this.uploadFilesView = uploadFilesView;
    }


    /**
     * 上传文件
     */
    public void uploadFile(RequestBody body)
    {
        // The body goes to uploadSingleImage unchanged; building it is the caller's job.
        SystemApiHolder.getInstance().uploadSingleImage(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UploadFileBean>() {
                    @Override
                    public void call(UploadFileBean uploadFileBean)
                    {
                        uploadFilesView.onFileUploaded(uploadFileBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable)
                    {
                        LogHelper.logInfo("requestLogin   异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        // Built so the view always gets an UploadFileBean; it carries nothing
                        // beyond code and message.
                        UploadFileBean uploadFileBean = new UploadFileBean();
                        uploadFileBean.setCode(-1);
                        uploadFileBean.setMessage(throwable.getMessage());
                        uploadFilesView.onFileUploaded(uploadFileBean);
                    }
                });
    }

    public void uploadImage(String file, String extname, int filetype)
    {
        // file, extname and filetype go to uploadFileNio in the same order; their content is not
        // checked here.
        SystemApiHolder.getInstance().uploadFileNio(file, extname, filetype)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UploadFileBean>() {
                    @Override
                    public void call(UploadFileBean uploadFileBean)
                    {
                        TraceLog.debug("");
                        uploadFilesView.onFileUploaded(uploadFileBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable)
                    {
                        LogHelper.logInfo("requestLogin   异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        UploadFileBean uploadFileBean = new UploadFileBean();
                        uploadFileBean.setCode(-1);
                        uploadFileBean.setMessage(throwable.getMessage());
                        // Same error shape as uploadFile, so the view handles both upload paths
                        // with one code check.
                        uploadFilesView.onFileUploaded(uploadFileBean);
                    }
                });
    }
}
