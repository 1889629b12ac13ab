/*
 * Fetches a doctor's income and performance figures through an IncomeModel and relays the results
 * to a view. The presenter implements the same callback interface as its view and registers itself
 * with the model, so each result passes through unchanged. The account and token are read from
 * doctor preferences on every request, so the values stored at call time are always the ones sent.
 */
package app.personal.presenter;

import android.content.Context;

import personal.callbacks.DoctorIncomeCallback;

import solrato.mvp_entitybean.personal.DoctorIncomeCallBean;
import solrato.mvp_entitybean.personal.MyIntegralCallbackBean;
import solrato.mvp_model.personal.IncomeModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;
import solrato.log.TraceLog;

/**
 * 医生业绩
 */
public class DoctorIncomePresenter extends BasePresenter implements DoctorIncomeCallback {

    /**
     * Built in the constructor with this presenter as its callback, so model results arrive in
     * onDoctorIncome and onMyIntegral.
     */
    private IncomeModel model;
    private DoctorIncomeCallback view;

    public DoctorIncomePresenter(Context context, DoctorIncomeCallback view) {
        super.context = context;
        this.view = view;
        model = new IncomeModel(this);
    }

    /**
     * 获取医生的今日收入和月收入
     */
    @Override
    public void onDoctorIncome(DoctorIncomeCallBean doctorIncomeCallBean) {
        view.onDoctorIncome(doctorIncomeCallBean);
    }

    /**
     * 我的业绩
     */
    public void getMyIntegral(int id){
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        // The performance request sends both account and token along with the id.
        model.getMyIntegral(account,token,id);
    }
    /**
     * 获取医生的今日收入和月收入
     */
    public void getDoctorIncome(int id){
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.d("获取医生收入-------"+id);
        // Unlike getMyIntegral, only the token is sent, with the role fixed as the string doctor.
        model.getDoctorIncome(token,id,"doctor");
    }

    @Override
    public void onMyIntegral(MyIntegralCallbackBean myIntegralCallbackBean) {
        view.onMyIntegral(myIntegralCallbackBean);
    }
}
