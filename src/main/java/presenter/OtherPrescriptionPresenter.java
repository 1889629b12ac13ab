/*
 * Searches other prescriptions, diet plans and Western drugs by name for the page. Each search
 * reads the stored doctor account and token at call time and hands them to one OtherInquiryModel,
 * which is built with this presenter as its callback. Results return through the two callBack
 * methods, which pass the beans unchanged to the matching view method.
 */
package presenter;

import static solrato.log.TraceLog.debug;

import android.content.Context;

import inquiry.OtherPrescriptionCallback;
import mvpview.OtherPrescriptionView;
import solrato.mvp_entitybean.inquiry.OtherPrescriptionCallBackBean;
import solrato.mvp_entitybean.inquiry.OtherWesternCallBackBean;
import solrato.mvp_model.inquiry.OtherInquiryModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

/**
 * 其他药方、西药、膳食的检索
 */
public class OtherPrescriptionPresenter extends BasePresenter implements OtherPrescriptionCallback {
    private OtherInquiryModel model;
    private OtherPrescriptionView view;

    public OtherPrescriptionPresenter(Context context, OtherPrescriptionView view) {
        this.context = context;//上下文
        this.view = view;//view接口
        model = new OtherInquiryModel(this);
    }

    /**
     * 按名称检索药方或膳食，content 为空时返回推荐
     *
     * @param type 1药方 2膳食
     */
    public void searchPrescriptions(String diagnoseId, String content, String gender, int type) {
        // Credentials are not cached in the presenter, so each search sends the values stored at
        // the time of the call.
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        debug("\u68c0\u7d22\u836f\u65b9\uff1a" + content + "\uff0ctype\uff1a" + type);
        // Only prescription or diet searches forward the gender and diagnose id; searchWestern
        // sends just the search text.
        model.requestOtherPrescription(account, token, diagnoseId, content, gender, type);
    }

    /**
     * 按名称检索西药，content 为空时返回推荐
     */
    public void searchWestern(String content) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        debug("\u68c0\u7d22\u897f\u836f\uff1a" + content);
        model.requestOtherWestern(account, token, content);
    }

    @Override
    public void callBackOtherPrescription(OtherPrescriptionCallBackBean callBackBean) {
        view.onPrescriptionLoaded(callBackBean);
    }

    @Override
    public void callBackOtherWestern(OtherWesternCallBackBean callBackBean) {
        // Western-drug results use their own bean type and go to a separate view method,
        // onWesternLoaded.
        view.onWesternLoaded(callBackBean);
    }
}
