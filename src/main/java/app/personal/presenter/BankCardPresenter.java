/*
 * Bank-card presenter for the doctor role. Edit, save and query each read the stored token, log
 * their inputs and call BindBankCardModel with the fixed role string "doctor". The model receives
 * this presenter as its BindBankCardCallback in the constructor and reports back through it.
 */
package app.personal.presenter;

import android.content.Context;

import personal.callbacks.BindBankCardCallback;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.personal.BindBankCardCallBackBean;
import solrato.mvp_model.personal.BindBankCardModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

public class BankCardPresenter extends BasePresenter implements BindBankCardCallback {
    private  BindBankCardCallback view;
    private BindBankCardModel model;

    public BankCardPresenter(Context mContext, BindBankCardCallback view) {
        this.context = mContext;
        this.view = view;
        this.model = new BindBankCardModel(this);
    }

    /**
     * Results arrive on three callbacks, add, bind and query, each forwarded unchanged to the matching view
     * method.
     */
    @Override
    public void onAddBankCard(BindBankCardCallBackBean bean) {
        view.onAddBankCard(bean);
    }

    /**
     * 编辑银行卡
     */
    public void editBankCard(int manager_id, String editBankcardJson) {
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.debug("编辑银行卡信息：" + manager_id);
        TraceLog.debug("编辑银行卡信息：" + editBankcardJson);
        // Editing goes through requestBindBankCard, not an edit-named method. The card data
        // travels as an already-serialized JSON string, which this class passes on without
        // checking.
        model.requestBindBankCard(token, manager_id, "doctor", editBankcardJson);
    }

    /**
     * 查询银行卡信息
     */
    public void queryBankCard(int manager_id) {
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.debug("查询银行卡信息：" + manager_id);
        // A query sends only the token, the id and the role; no account and no card data are read.
        model.requestQueryBindBankCard(token, manager_id, "doctor");
    }

    /**
     * 保存银行卡信息
     */
    public void saveBankCard(int manager_id, String editBankcardJson) {
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.debug("保存银行卡信息：" + manager_id);
        TraceLog.debug("保存银行卡信息：" + editBankcardJson);
        // Saving uses requestAddBankCard, the counterpart of the edit path above; apart from that,
        // its arguments match editBankCard's.
        model.requestAddBankCard(token, manager_id, "doctor", editBankcardJson);
    }

    @Override
    public void onBindBankCard(BindBankCardCallBackBean bean) {
        view.onBindBankCard(bean);
    }

    @Override
    public void onQueryBindBankCard(BindBankCardCallBackBean bean) {
        view.onQueryBindBankCard(bean);
    }
}
