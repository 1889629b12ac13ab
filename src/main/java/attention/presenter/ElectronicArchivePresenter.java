/*
 * Fetches electronic-archive data through a LoginModel. One request asks for the archive titles
 * using only account and token; the other adds an archive category id. Replies arriving in
 * onElectronic are unpacked into code, message and the bean for the listener.
 */
package attention.presenter;

import android.content.Context;

import app.attention.callback.ElectronicListener;
import app.mvp.view.ElectronicView;
import solrato.log.TraceLog;
import solrato.mvp_model.attention.LoginModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.realm.bean.ElectronicBean;
import solrato.utilpackage.PreferenceUtil;

public class ElectronicArchivePresenter extends BasePresenter implements ElectronicView {
    private LoginModel model;

    private ElectronicListener view;

    public ElectronicArchivePresenter(Context mContext, ElectronicListener view) {
        this.context = mContext;
        this.view = view;
        model = new LoginModel(this);
    }

    public void requestArchiveTitle() {
        TraceLog.d("查询电子档案标题");
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        model.requestLoginSecondary(account, token);
    }

    public void requestArchive(int archiveCategoryId) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        model.requestLogin(account, token, archiveCategoryId);
    }

    @Override
    public void onElectronic(ElectronicBean electronicBean) {
        // On any code other than 200 the listener gets the code and message with a null bean, so
        // it must check the bean before use.
        if (electronicBean.getCode() == 200) {
            view.onElectronicData(electronicBean.getCode(), electronicBean.getMessage(), electronicBean);
        } else {
            view.onElectronicData(electronicBean.getCode(), electronicBean.getMessage(), null);
        }
    }
}
