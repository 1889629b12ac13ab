/*
 * Presenter for image report screens. Each of its three request methods reads the stored account
 * and token on every call, then calls an ElectronicReportModel created with this presenter. The
 * ElectronicReportView callbacks deliver NotDataResponseBean or ImageReportBean results and
 * forward them unchanged to the matching ImageReportCallback methods.
 */
package electronic;

import android.content.Context;

import app.view.contract.ElectronicReportView;
import viewcallback.ImageReportCallback;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.base.NotDataResponseBean;
import solrato.mvp_entitybean.electronic.ImageReportBean;
import solrato.mvp_model.electronic.ElectronicReportModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

public class ImageReportPresenter extends BasePresenter implements ElectronicReportView {

    private ElectronicReportModel model;
    private ImageReportCallback view;


    public ImageReportPresenter(Context context, ImageReportCallback view) {
        this.context = context;
        this.view = view;
        model = new ElectronicReportModel(this);
    }

    /**
     * Logs the account, orderId as wearUserId and typeId as reportId, then calls uploadReportImage
     * with the same argument order.
     */
    public void requestImageReportDetail(String orderId, String typeId) {
        String phoneNum = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.debug("请求影像报告详情phoneNum----" + phoneNum);
        // the token itself is not written to the log
        TraceLog.debug("请求影像报告详情token----***");
        TraceLog.debug("请求影像报告详情wearUserId----" + orderId);
        TraceLog.debug("请求影像报告详情reportId----" + typeId);
        model.uploadReportImage(phoneNum, token, orderId, typeId);
    }

    /**
     * examineId is an int, unlike the string identifiers; all five arguments follow the
     * credentials into updateReportStatus in their declared order.
     */
    public void submitImageReport(String codeType, String roleValue, int examineId, String codeValue, String typeId) {
        String phoneNum = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        model.updateReportStatus(phoneNum, token, codeType, roleValue, examineId, codeValue, typeId);
    }

    /**
     * Sends only typeId with the credentials to submitReportInfo.
     */
    public void queryImageReport(String typeId) {
        String phoneNum = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        model.submitReportInfo(phoneNum, token, typeId);
    }

    /**
     * Two callbacks share NotDataResponseBean but reach different view methods: onDeleteResult
     * here, and onSaveResult for status updates.
     */
    @Override
    public void onReportInfoSubmitted(NotDataResponseBean notDataResponseBean) {
        view.onDeleteResult(notDataResponseBean);
    }

    @Override
    public void onReportImageUploaded(ImageReportBean imageReportBean) {
        view.onImageReportLoaded(imageReportBean);
    }

    @Override
    public void onReportStatusUpdated(NotDataResponseBean notDataResponseBean) {
        view.onSaveResult(notDataResponseBean);
    }
}
