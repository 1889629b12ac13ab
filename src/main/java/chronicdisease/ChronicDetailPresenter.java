/*
 * Connects the chronic-disease detail screen to its model. Each request reads the doctor's account
 * and token from preferences, logs them with the symptom id, and hands all three to the model. The
 * model answers through the callback methods below, which pass results on to the view. A failed
 * response is rebuilt so that only its code and message reach the screen.
 */
package chronicdisease;

import android.content.Context;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.chronicdisease.ChronicDetailsDateBean;
import solrato.mvp_model.chronicdisease.ChronicDiseaseDetailModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

import app.chronic.ChronicDetailView;

import chroniccallback.ChronicDetailCallback;

/**
 * @描述: 慢病管理-详情Presenter
 */
public class ChronicDetailPresenter  extends BasePresenter implements ChronicDetailCallback {


    /**
     * Screen that receives every result; it is set once in the constructor.
     */
    private ChronicDetailView view;
    private ChronicDiseaseDetailModel model;

    public ChronicDetailPresenter(Context context, ChronicDetailView chronicDetailView) {
        // context is the field inherited from BasePresenter.
        this.context = context;
        this.view = chronicDetailView;
        // The model gets this presenter as its callback, so results come back through onDetail and
        // onNoData below.
        model = new ChronicDiseaseDetailModel(this);
    }

    /**
     * 获取慢病详情，返回数据
     *
     * @param symptomId 症状id
     */
    public void requestChronicDetail(int symptomId) {
        // Credentials are read again on each call, so a change to the stored account or token
        // applies to the next request.
        String doctorAccount = PreferenceUtil.getDoctorString("account");
        String doctorToken = PreferenceUtil.getDoctorString("token");
        TraceLog.debug("请求慢病详情---"+doctorAccount);
        TraceLog.debug("请求慢病详情---"+symptomId);
        model.getDiseaseDetail(doctorAccount,doctorToken,symptomId);
    }

    /**
     * 中断处理
     * @param symptomId 症状id
     */
    public void interruptChronicDetail(int symptomId) {
        String doctorAccount = PreferenceUtil.getDoctorString("account");
        String doctorToken = PreferenceUtil.getDoctorString("token");
        TraceLog.debug("中断处理---"+doctorAccount);
        TraceLog.debug("中断处理---"+symptomId);
        // Sends the interruption for this symptom with the same credentials that
        // requestChronicDetail uses.
        model.dealDiseaseBreak(doctorAccount,doctorToken,symptomId);
    }

    /**
     * 返回慢病详情回调
     * @param chronicDetailsDateBean  返回的数据
     */
    @Override
    public void onDetail(ChronicDetailsDateBean chronicDetailsDateBean) {
        // Any code other than 200 counts as failure. For example, a 500 reply reaches the view as
        // a new bean that holds only 500 and its message, and none of the other fields are copied.
        if(chronicDetailsDateBean.getCode() != 200){
            //错误提示
            ChronicDetailsDateBean chronicDetailsDateBeanRe = new ChronicDetailsDateBean();
            chronicDetailsDateBeanRe.setCode(chronicDetailsDateBean.getCode());
            chronicDetailsDateBeanRe.setMessage(chronicDetailsDateBean.getMessage());
            view.showChronicDetail(chronicDetailsDateBeanRe);
        }else {
            //成功返回
            view.showChronicDetail(chronicDetailsDateBean);
        }
    }

    /**
     * 没有数据提示
     * @param noDataBean  返回的数据
     */
    @Override
    public void onNoData(NoDataBean noDataBean) {
        // Empty-result notices go straight to the view without being checked.
        view.showChronicNoData(noDataBean);
    }


}
