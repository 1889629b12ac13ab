/*
 * Asks the service to switch a device's online or offline state and reports the outcome to a
 * NoDataRefreshView. The request runs on a new thread and its result comes back on the main
 * thread. A success and a failure reach the same callback; a failure arrives as a NoDataBean with
 * code -1.
 */
package solrato.mvp_model.attention;

import app.mvp.view.NoDataRefreshView;
import solrato.log.LogHelper;
import solrato.mvp_entitybean.attention.NoDataBean;
import app.api.SystemApiHolder;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 设备上下线ModelImpl
 */
public class DeviceStateModel {

    private NoDataRefreshView view;

    public DeviceStateModel(NoDataRefreshView view) {
        this.view = view;
    }

    /**
     * accessToken is sent before userId, the reverse of this method's own parameter order.
     * deviceId and state go through unchecked, so any int reaches the service.
     */
    public void switchUpAndDownlineState(String userId, String accessToken, int deviceId, int state){
        SystemApiHolder.getInstance().requestSwitchUpAndDownlineState(accessToken,userId,deviceId,state)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NoDataBean>() {
                    @Override
                    public void call(NoDataBean noDataBean) {
                        view.onDeviceStateSwitched(noDataBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogHelper.logInfo("requestSwitchUpAndDownlineState   异常："+throwable.getMessage());
                        throwable.printStackTrace();
                        // The failure bean carries code -1 and the throwable's message, which may
                        // be null. This lets the view treat a network error like an unsuccessful
                        // response.
                        NoDataBean noDataBean = new NoDataBean();
                        noDataBean.setCode(-1);
                        noDataBean.setMessage(throwable.getMessage());
                        view.onDeviceStateSwitched(noDataBean);
                    }
                });
    }

}
