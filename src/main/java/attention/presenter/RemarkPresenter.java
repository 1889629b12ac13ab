/*
 * Sends a remark change for a watched user through RemarkModel and hands the empty reply to a
 * ScanNoDataListener. The model is built with this presenter as its NoDataView, so its result
 * arrives at onNoData and goes on to the listener's onScanNoData.
 */
package attention.presenter;

import android.content.Context;

import app.attention.callback.ScanNoDataListener;
import app.mvp.view.NoDataView;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_model.attention.RemarkModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

public class RemarkPresenter extends BasePresenter implements NoDataView {


    private ScanNoDataListener view;
    private RemarkModel model;

    public RemarkPresenter(Context context, ScanNoDataListener view) {

        this.context = context;
        this.view = view;
        model = new RemarkModel(this);
    }

    /*
            修改备注
             */
    public void setRemark(int type, String userId, String originalMark) {
        // account and token come from preferences on each call; originalMark is logged and sent
        // exactly as given, with no trimming or null check.
        String accountString = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.d("设置备注---" + accountString);
        TraceLog.d("设置备注---" + type);
        TraceLog.d("设置备注---" + userId);
        TraceLog.d("设置备注---" + originalMark);
        model.setRemark(accountString, token, type, userId, originalMark);
    }

    @Override
    public void onNoData(NoDataBean noDataBean) {
        view.onScanNoData(noDataBean);
    }



}
