/*
 * Requests the suggested prescription or diet content for a diagnosis and passes it to the page.
 * requestPrescription reads the stored doctor account and token and calls PrescriptionModel. The
 * model's answer comes back through callBackPrescription, which forwards it unchanged to the view.
 */
package presenter;

import static solrato.log.TraceLog.debug;

import android.content.Context;

import callback.PrescriptionCallback;
import solrato.mvp_entitybean.inquiry.PrescriptionCallBackBean;
import solrato.mvp_model.inquiry.PrescriptionModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

/**
 * 出具药方：请求药方建议内容并交给页面
 */
public class ApiRequest extends BasePresenter implements inquiry.PrescriptionCallback {
    private PrescriptionModel model;
    /**
     * The page callback from package callback; it is a different type from
     * inquiry.PrescriptionCallback, which this class implements for the model.
     */
    private PrescriptionCallback view;

    public ApiRequest(Context context, PrescriptionCallback view) {
        this.context = context;//上下文
        this.view = view;//view接口
        model = new PrescriptionModel(this);
    }

    /**
     * 获取用药或饮食处方内容
     *
     * @param type 1药方 2膳食
     */
    public void requestPrescription(String wearUserId, String diagnoseId, int type) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        debug("\u8bf7\u6c42\u836f\u65b9\u5185\u5bb9\uff1a" + diagnoseId);
        model.requestPrescription(account, token, wearUserId, diagnoseId, type);
    }

    @Override
    public void callBackPrescription(PrescriptionCallBackBean callBackBean) {
        view.onPrescriptionLoaded(callBackBean);
    }
}
