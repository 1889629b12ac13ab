/*
 * Presenter that submits a prescription for a diagnosis. The view calls submitPrescription, which
 * adds the stored doctor account and token and passes everything on to InquirySubmitModel. The
 * model was built with this presenter as its NoDataCallback. Its reply therefore comes back
 * through callBackNoData and goes unchanged to the view's onConfirmResult.
 */
package presenter;

import static solrato.log.TraceLog.debug;

import android.content.Context;

import inquiry.NoDataCallback;
import mvpview.ConfirmView;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_model.inquiry.InquirySubmitModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

/**
 * 确认药方：提交中药、西药处方
 */
public class PrescriptionConfirmPresenter extends BasePresenter implements NoDataCallback {
    private InquirySubmitModel model;
    private ConfirmView view;

    public PrescriptionConfirmPresenter(Context context, ConfirmView view) {
        this.context = context;//上下文
        this.view = view;//view接口
        model = new InquirySubmitModel(this);
    }

    /**
     * 提交药方，未选的部分传 null
     */
    public void submitPrescription(String diagnoseId, String chineseName, String chineseTeamParty, String chineseTheTime,
                                   String chineseUsage, String chinesePeriodTime, String westContent, String westPeriodTime,
                                   String westConsideration, String chineseMedicineBp, String chineseMedicineHr,
                                   String chineseMedicineBo, String westPeculiarity, String chineseConsideration) {
        // Account and token are read from preferences on every submit rather than kept, so changed
        // stored values apply to the next call.
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        debug("\u63d0\u4ea4\u836f\u65b9\uff1a" + diagnoseId);
        // Account and token go first, then the fourteen form values in the same order as this
        // method's parameters.
        model.submitPrescription(account, token, diagnoseId, chineseName, chineseTeamParty, chineseTheTime, chineseUsage,
                chinesePeriodTime, westContent, westPeriodTime, westConsideration, chineseMedicineBp, chineseMedicineHr,
                chineseMedicineBo, westPeculiarity, chineseConsideration);
    }

    @Override
    public void callBackNoData(NoDataBean noDataBean) {
        view.onConfirmResult(noDataBean);
    }
}
