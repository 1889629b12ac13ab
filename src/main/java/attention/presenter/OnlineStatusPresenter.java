/*
 * Switches the device between online and offline through DeviceStateModel and passes the no-data
 * reply to an AttentionNoDataListener. switchOnlineStatus reads the stored account and token and
 * sends them along with type and state. The model, built with this presenter as its
 * NoDataRefreshView, replies via onNoData.
 */
package attention.presenter;

import android.content.Context;

import app.attention.callback.AttentionNoDataListener;
import app.mvp.view.NoDataRefreshView;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_model.attention.DeviceStateModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

/**
 *   设备的状态（上线和下线）
 */
public class OnlineStatusPresenter extends BasePresenter implements NoDataRefreshView {
    private AttentionNoDataListener view;
    private DeviceStateModel model;

    public OnlineStatusPresenter(Context context, AttentionNoDataListener view) {

        this.context = context;
        this.view = view;
        model = new DeviceStateModel(this);
    }

    /*
切换上下线状态
 */
    public void switchOnlineStatus(int type, int state) {

        // type and state are forwarded unchecked; their allowed values are not defined or tested
        // in this class.
        String accountString = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.d("切换上下线---" + accountString);
        TraceLog.d("切换上下线---" + type);
        TraceLog.d("切换上下线---" + state);
        model.switchUpAndDownlineState(accountString, token, type, state);
    }

    @Override
    public void onNoData(NoDataBean noDataBean) {
        view.onNoData(noDataBean);
    }


}
