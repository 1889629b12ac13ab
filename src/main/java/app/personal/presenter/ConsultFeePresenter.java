/*
 * Loads and updates a doctor's consultation settings through ConsultingSettingModel, reading the
 * account and token from preferences for each call. Results come back on two callbacks, one
 * carrying a ConSultingCallbean and one a NoDataBean, and each is forwarded to the view exactly as
 * received.
 */
package app.personal.presenter;

import android.content.Context;

import personal.callbacks.ConsultingCallback;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.personal.ConSultingCallbean;
import solrato.mvp_model.personal.ConsultingSettingModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

/**
 * 功能描述：诊费设置
 */
public class ConsultFeePresenter extends BasePresenter implements ConsultingCallback {
    private ConsultingCallback view;
    private ConsultingSettingModel model;

    public ConsultFeePresenter(Context mContext, ConsultingCallback view) {
        this.context = mContext;
        this.view = view;
        this.model = new ConsultingSettingModel(this);
    }


    /**
     * 获取问诊设置数据
     */
    public void getConsultFee(int managerId) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.debug("诊费请求managerId" + managerId);
        TraceLog.debug("诊费请求account" + account);
        // Fetching needs only the id; the result arrives later through a callback, not as a return
        // value.
        model.requestMyConsultationSetting(account, token, managerId);
    }

    /**
     * The fees travel as strings and the two switches as ints, and they reach the model in the
     * same order as the parameters. Nothing here validates the amounts or limits the switches to
     * particular values.
     */
    public void updateConsultFee(int managerId, String consultFee, String inquiryFee, int consultOpen, int inquiryOpen) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.debug("诊费修改:managerId" + managerId);
        TraceLog.debug("诊费修改:account" + account);
        TraceLog.debug("咨询费用：consultFee" + consultFee);
        TraceLog.debug("问诊费用inquiryFee" + inquiryFee);
        TraceLog.debug("咨询开关：consultOpen" + consultOpen);
        TraceLog.debug("问诊开关：inquiryOpen" + inquiryOpen);
        model.requestUpdateSettings(account, token, managerId, consultFee, inquiryFee, consultOpen, inquiryOpen);
    }


    @Override
    public void onConsultingNoData(NoDataBean callbean) {
        view.onConsultingNoData(callbean);
    }

    @Override
    public void onConsulting(ConSultingCallbean callbean) {
        view.onConsulting(callbean);
    }
}
