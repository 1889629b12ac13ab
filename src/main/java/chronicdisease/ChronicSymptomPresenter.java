/*
 * Drives the chronic-disease symptom screen: one request loads the symptom list and another
 * submits how a symptom was handled. Both read the doctor's account and token from preferences and
 * pass them, with their own arguments, to the model. The model replies through the two callbacks,
 * and each callback only forwards its bean to a matching view method.
 */
package chronicdisease;

import android.content.Context;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.chronicdisease.ChronicSuccessDateBean;
import solrato.mvp_model.chronicdisease.ChronicSymptomModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

import app.chronic.ChronicSymptomView;

import chroniccallback.ChronicSymptomCallback;

/**
 * @描述: 慢病管理-症状列表Presenter
 */
public class ChronicSymptomPresenter extends BasePresenter implements ChronicSymptomCallback {

    /**
     * View that both callbacks update; it is fixed at construction.
     */
    private ChronicSymptomView view;
    private ChronicSymptomModel model;

    public ChronicSymptomPresenter(Context context, ChronicSymptomView chronicSymptomView) {
        // context is the field inherited from BasePresenter.
        this.context = context;
        this.view = chronicSymptomView;
        model = new ChronicSymptomModel(this);
    }

    /**
     * 获取症状列表，返回数据
     */
    public void requestSymptomList() {
        // Credentials are looked up on every call, not cached.
        String doctorAccount = PreferenceUtil.getDoctorString("account");
        String doctorToken = PreferenceUtil.getDoctorString("token");
        TraceLog.debug("请求症状列表---"+doctorAccount);
        // Only the account is logged; the token is passed on but not written to the log.
        model.getSymptomList(doctorAccount,doctorToken);
    }


    /**
     * 处理完成
     * @param symptomId  查询的id
     * @param dealType   处理类型
     * @param dealContent  处理内容
     */
    public void completeChronicProcess(int symptomId, int dealType, String dealContent) {
        String doctorAccount = PreferenceUtil.getDoctorString("account");
        String doctorToken = PreferenceUtil.getDoctorString("token");
        TraceLog.debug("处理完成---"+doctorAccount);
        TraceLog.debug("处理完成---"+symptomId);
        TraceLog.debug("处理完成---"+dealType);
        TraceLog.debug("处理完成---"+dealContent);
        // dealType and dealContent go to the model as given, with no checks here; the outcome
        // arrives through onSymptomList.
        model.submitDiseaseDeal(doctorAccount,doctorToken,symptomId,dealType,dealContent);
    }

    /**
     * 返回提交处理成功回调
     * @param chronicSuccessDateBean  返回的数据
     */
    @Override
    public void onSymptomList(ChronicSuccessDateBean chronicSuccessDateBean) {
        // Forwards the submit result unchanged, without checking its code.
        view.showChronicSuccess(chronicSuccessDateBean);
    }

    /**
     * 列表数据为空提示
     * @param noDataBean  返回的数据
     */
    @Override
    public void onDealResult(NoDataBean noDataBean) {
        // Hands the empty-data notice to the symptom view unchanged.
        view.showSymptomNoData(noDataBean);
    }

}
