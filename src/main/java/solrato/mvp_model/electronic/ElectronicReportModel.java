/*
 * Confirms and updates the recognition binding of an electronic report, and fetches the latest
 * recognized report result for a wearer. Each request is built from SystemApiHolder, run on a new
 * thread, and delivered on the Android main thread to the ElectronicReportView given at
 * construction. Every outcome reaches the view: server beans as received, and errors as a new bean
 * with code -1 and the throwable's message. The three requests share nothing but the view and run
 * in no fixed order.
 */
package solrato.mvp_model.electronic;

import app.api.SystemApiHolder;
import app.view.contract.ElectronicReportView;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import solrato.mvp_entitybean.base.NotDataResponseBean;
import solrato.mvp_entitybean.electronic.ImageReportBean;
import solrato.log.LogHelper;

/**
 *  电子报告  model
 */
public class ElectronicReportModel {

    /**
     * The view that receives all three kinds of result, set once at construction.
     */
    private ElectronicReportView reportView;

    public ElectronicReportModel(ElectronicReportView view) {
        this.reportView = view;
    }

    /**
     * 提交电子报告识别绑定信息
     */
    public void submitReportInfo(String account, String token, String erecordId) {
        // This uses deleteSubjectInfoById, the same API as ElectronicIdentifyModel. A change to that
        // call affects both screens.
        SystemApiHolder.getInstance().deleteSubjectInfoById(account, token, erecordId )
                .subscribeOn(Schedulers.newThread())       // 请求在新的线程里运行
                .observeOn(AndroidSchedulers.mainThread())   // 请求的订阅在 UI 上面
                .subscribe(new Action1<NotDataResponseBean>() {
                    @Override
                    public void call(NotDataResponseBean loginResponseBean) {
                        // The confirm reply goes to onReportInfoSubmitted without its code being
                        // checked here.
                        reportView.onReportInfoSubmitted(loginResponseBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogHelper.logInfo("requestLogin   异常：" + e.getMessage());
                        e.printStackTrace();
                        NotDataResponseBean loginResponseBean = new NotDataResponseBean();
                        loginResponseBean.setCode(-1);
                        loginResponseBean.setMessage(e.getMessage());
                        // Failure uses the same callback with code -1, so the view handles both
                        // outcomes in one method.
                        reportView.onReportInfoSubmitted(loginResponseBean);
                    }
                });
    }

    /**
     * 更新识别绑定信息
     */
    public void updateReportStatus(String account, String token, String erecordId,
                                   String wearUserId ,int subjectId, String imgurl, String erecordData) {
        // This uses saveErecordInfo with the same argument order as the identify model.
        // subjectId is the only int and sits between wearUserId and imgurl.
        SystemApiHolder.getInstance().saveErecordInfo(account, token, erecordId, wearUserId,subjectId,imgurl, erecordData )
                .subscribeOn(Schedulers.newThread())       // 请求在新的线程里运行
                .observeOn(AndroidSchedulers.mainThread())   // 请求的订阅在 UI 上面
                .subscribe(new Action1<NotDataResponseBean>() {
                    @Override
                    public void call(NotDataResponseBean loginResponseBean) {
                        // The status reply goes to onReportStatusUpdated, separate from the
                        // confirm callback.
                        reportView.onReportStatusUpdated(loginResponseBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogHelper.logInfo("requestLogin   异常：" + e.getMessage());
                        e.printStackTrace();
                        NotDataResponseBean loginResponseBean = new NotDataResponseBean();
                        loginResponseBean.setCode(-1);
                        loginResponseBean.setMessage(e.getMessage());
                        // Failure arrives at onReportStatusUpdated as a NotDataResponseBean with
                        // code -1 and the error text.
                        reportView.onReportStatusUpdated(loginResponseBean);
                    }
                });
    }

    //  上传图片
    public void uploadReportImage(String account, String token,String wearUserId,String reportId  ) {
        // reportId is sent as a String in the last position; it is not encoded or checked here.
        SystemApiHolder.getInstance().getLatestReportIdentify(account, token, wearUserId, reportId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ImageReportBean>() {
                    @Override
                    public void call(ImageReportBean loginResponseBean) {
                        // The call made is getLatestReportIdentify with wearUserId and reportId.
                        // No image data is sent from this method, and the ImageReportBean reply
                        // goes to onReportImageUploaded.
                        reportView.onReportImageUploaded(loginResponseBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogHelper.logInfo("requestElectPhotoUpload   异常："+e.getMessage());
                        e.printStackTrace();
                        ImageReportBean loginViewBean = new ImageReportBean();
                        loginViewBean.setCode(-1);
                        loginViewBean.setMessage(e.getMessage());
                        // Failure reaches onReportImageUploaded with code -1, so the view sees one
                        // callback whether the request failed or the server answered.
                        reportView.onReportImageUploaded(loginViewBean);
                    }
                });
    }

}
