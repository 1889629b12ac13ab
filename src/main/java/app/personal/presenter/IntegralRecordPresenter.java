/*
 * Requests a doctor's withdrawal records one page at a time through an IntegralWithdrawRecordModel
 * and hands each reply unchanged to the view. The presenter registers itself as the model's
 * callback. On each request it reads the account, token and managerId from doctor preferences, so
 * the values stored at call time are the ones sent.
 */
package app.personal.presenter;

import android.content.Context;

import personal.callbacks.IntegralWithDrawRecordCallback;


import solrato.mvp_entitybean.personal.MyIntegralWithDrawRecordCallbackBean;
import solrato.mvp_model.personal.IntegralWithdrawRecordModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

/**
 * 我的业绩-提现记录
 */
public class IntegralRecordPresenter extends BasePresenter implements IntegralWithDrawRecordCallback {

    private IntegralWithdrawRecordModel model;
    private IntegralWithDrawRecordCallback view;

    public IntegralRecordPresenter(Context context, IntegralWithDrawRecordCallback view) {
        super.context = context;
        this.view = view;
        model = new IntegralWithdrawRecordModel(this);
    }

    /**
     * 提现记录
     */
    public void requestWithdrawRecords(int pagerNum, int pagerSize) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        // The page number is passed through unchanged; the API takes no page size.
        model.getIntegralWithdrawRecord(account, token, PreferenceUtil.getDoctorInt("managerId"), pagerNum);
    }

    @Override
    public void onIntegralWithDrawRecord(MyIntegralWithDrawRecordCallbackBean myIntegralWithDrawRecordCallbackBean) {
        // No code check is made here; error replies reach the view exactly as received.
        view.onIntegralWithDrawRecord(myIntegralWithDrawRecordCallbackBean);
    }
}
