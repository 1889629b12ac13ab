/*
 * Requests a doctor's record check from CheckSignatureModel with the stored token, the given id
 * and the role "doctor", then forwards the model's CheckSignatureCallBean to CheckSignatureView.
 */
package app.personal.presenter;

import android.content.Context;

import personal.callbacks.CheckSignatureCallback;
import views.CheckSignatureView;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.personal.CheckSignatureCallBean;
import solrato.mvp_model.personal.CheckSignatureModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

public class NetworkDoctorPresenter extends BasePresenter implements CheckSignatureCallback {
    private CheckSignatureView view;
    private CheckSignatureModel model;

    public NetworkDoctorPresenter(Context mContext, CheckSignatureView view) {
        this.context = mContext;
        this.view = view;
        this.model = new CheckSignatureModel(this);
    }

    /**
     * 查询互联网医院医生信息
     */
    public void getDoctorInfo(int manager_id) {
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.debug("查询互联网医院医生信息-------" + manager_id);
        model.requestDoctorInfoCheck(token, manager_id, "doctor");
    }


    @Override
    public void onCheckSignature(CheckSignatureCallBean bean) {
        // The view's type differs from the callback this class implements, so this method is where
        // model results cross over to the view.
        view.onCheckSignature(bean);
    }
}
