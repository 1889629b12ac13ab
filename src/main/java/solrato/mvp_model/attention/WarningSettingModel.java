/*
 * Serves two requests for a UserScanView: saving a wearer's low and high alarm thresholds, and
 * fetching a user's details from scanned device information. Each request runs on a new thread and
 * is observed on the Android main thread. The thresholds result comes back through onScanNoData
 * and the scan result through onScanUserInfo. A failure on either request becomes a bean with code
 * -1 on that request's callback. Both calls pass the token before account. Both failure paths log
 * under the same requestSettingWarningValue prefix, so the receiving callback is what separates
 * them.
 */
package solrato.mvp_model.attention;

import app.mvp.view.UserScanView;
import solrato.log.LogHelper;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.attention.ScanUserInfoCallbackBean;
import app.api.SystemApiHolder;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 慢病异常值修改
 */
public class WarningSettingModel {

    /**
     * Receives threshold results and scan results through two different callbacks. Set once in the
     * constructor.
     */
    private UserScanView view;

    public WarningSettingModel(UserScanView view) {
        this.view = view;
    }

    /**
     * 慢病异常值修改
     * @param account
     * @param token
     * @param managerId
     * @param wearUserId
     * @param lowValue
     * @param highValue
     */
    public void setWarningValue(String account, String token, int managerId, String wearUserId, Double lowValue, Double highValue){
        // The token goes first, then account. lowValue and highValue are boxed Doubles, so null can be
        // passed; this method does not check their order.
        SystemApiHolder.getInstance().setAlarmPoint(token, account, managerId, wearUserId, lowValue, highValue)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NoDataBean>() {
                    @Override
                    public void call(NoDataBean noDataBean) {
                        // The server's NoDataBean is passed on as is. The view reads its code to
                        // tell whether the thresholds were saved.
                        view.onScanNoData(noDataBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure path for the thresholds: a NoDataBean with code -1 and the
                        // throwable's message goes to onScanNoData.
                        LogHelper.logInfo("requestSettingWarningValue   异常："+throwable.getMessage());
                        throwable.printStackTrace();
                        NoDataBean noDataBean = new NoDataBean();
                        noDataBean.setCode(-1);
                        noDataBean.setMessage(throwable.getMessage());
                        view.onScanNoData(noDataBean);
                    }
                });
    }

    /**
     * 获取扫一扫用户信息
     * @param account 扫码人用户ID
     * @param token 用户TOKEN
     * @param deviceId 扫码信息
     * @param managerId 医生id
     */
    public void scanUserInfo(String account, String token, String deviceId,int managerId){
        // The token comes before account. deviceId and managerId are passed as given.
        SystemApiHolder.getInstance().queryScanUserInfo(token, account, deviceId, managerId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ScanUserInfoCallbackBean>() {
                    @Override
                    public void call(ScanUserInfoCallbackBean scanUserInfoCallbackBean) {
                        // The scanned user's details are passed to the view unchanged.
                        view.onScanUserInfo(scanUserInfoCallbackBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure path for the scan: it logs under the same prefix as the
                        // thresholds request, then sends a ScanUserInfoCallbackBean with code -1
                        // to onScanUserInfo.
                        LogHelper.logInfo("requestSettingWarningValue   异常："+throwable.getMessage());
                        throwable.printStackTrace();
                        ScanUserInfoCallbackBean scanUserInfoCallbackBean = new ScanUserInfoCallbackBean();
                        scanUserInfoCallbackBean.setCode(-1);
                        scanUserInfoCallbackBean.setMessage(throwable.getMessage());
                        view.onScanUserInfo(scanUserInfoCallbackBean);
                    }
                });
    }

}
