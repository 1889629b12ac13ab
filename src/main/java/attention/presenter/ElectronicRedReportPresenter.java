/*
 * Requests a yearly red report for one user account, sending the stored account and token with it,
 * and hands the reply bean to a listener unchanged.
 */
package attention.presenter;

import android.content.Context;

import app.attention.callback.ElectronicRedListener;
import app.mvp.view.ElectronicRedReportView;
import solrato.mvp_model.attention.ElectronicRedReportModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.realm.bean.ElectronicRedReportBean;
import solrato.utilpackage.PreferenceUtil;

public class ElectronicRedReportPresenter extends BasePresenter implements ElectronicRedReportView {
    private ElectronicRedReportModel model;

    private ElectronicRedListener view;

    public ElectronicRedReportPresenter(Context mContext, ElectronicRedListener view) {
        this.context = mContext;
        this.view = view;
        model = new ElectronicRedReportModel(this);
    }

    public void requestRedReport(String userAccount, int year) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        // The stored account and the userAccount argument both go to the model, in that order,
        // with the year last.
        model.requestElectronicRedReport(account, token, userAccount, year);
    }

    @Override
    public void onElectronicRedReport(ElectronicRedReportBean redReportBean) {
        // No code check happens here, so the listener receives failed replies too and must inspect
        // the code itself.
        view.onElectronicRedReport(redReportBean);
    }
}
