/*
 * Loads the personalised alert list for one managed user and hands the reply to a
 * ChronicDiseaseDetailListener. loadChronicAlerts reads the doctor's stored account and token and
 * passes them, with the ids, to a ChronicDiseaseModel2. That model is built with this presenter as
 * its callback, so its reply reaches onChronicDiseaseDetail, which forwards it to the listener.
 */
package attention.presenter;

import android.content.Context;

import app.attention.callback.ChronicDiseaseDetailListener;
import app.mvp.view.ChronicDiseaseDetailView;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.ChronicDiseaseDateBean;
import solrato.mvp_model.attention.ChronicDiseaseModel2;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

/** 功能描述：个性化预警 */
public class ChronicDiseasePresenter2  extends BasePresenter implements ChronicDiseaseDetailView {
    /**
     * Model built in the constructor with this presenter as its ChronicDiseaseDetailView.
     */
    private ChronicDiseaseModel2 model;
    /**
     * Listener that receives every reply forwarded by onChronicDiseaseDetail.
     */
    private ChronicDiseaseDetailListener view;

    public ChronicDiseasePresenter2(Context context, ChronicDiseaseDetailListener view) {
        this.context = context;
        this.view = view;
        model = new ChronicDiseaseModel2(this);
    }

    /**个性化预警列表*/
    public void loadChronicAlerts(int managerId, int illId, String wearUserID) {
        // Account and token are read from doctor preferences on each call, so a new login is used
        // by the next request.
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.debug("个性化预警列表---" + account);
        TraceLog.debug("个性化预警列表---" + managerId);
        TraceLog.debug("个性化预警列表---" + illId);
        TraceLog.debug("个性化预警列表---" + wearUserID);
        model.loadChronicDiseaseList(account, token, managerId, illId, wearUserID);
    }

    /**个性化预警列表 返回*/
    @Override
    public void onChronicDiseaseDetail(ChronicDiseaseDateBean chronicDiseaseDateBean) {
        // Any code other than 200 counts as failure. For example, code 401 reaches the listener as
        // a new bean that holds only that code and its message, with none of the reply's other
        // fields.
        if (chronicDiseaseDateBean.getCode() != 200) {
            ChronicDiseaseDateBean chronicDiseaseDetailBiginBean = new ChronicDiseaseDateBean();
            chronicDiseaseDetailBiginBean.setCode(chronicDiseaseDateBean.getCode());
            chronicDiseaseDetailBiginBean.setMessage(chronicDiseaseDateBean.getMessage());
            view.onChronicDiseaseDetail(chronicDiseaseDetailBiginBean);
        } else {
            // On 200 the model's bean is passed through unchanged.
            view.onChronicDiseaseDetail(chronicDiseaseDateBean);
        }
    }
}
