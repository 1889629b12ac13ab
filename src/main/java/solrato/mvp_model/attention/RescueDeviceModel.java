/*
 * Sends an update of one rescue record to the service and reports the reply to a
 * RenewalOfRescueView. The record is identified by id, and the update carries the rescue type,
 * result text, status and picture. The request runs on a new thread and is observed on the Android
 * main thread. A failure reaches the same callback as a RenewalofRescue with code -1.
 */
package solrato.mvp_model.attention;

import app.mvp.view.RenewalOfRescueView;
import solrato.log.LogHelper;
import solrato.mvp_entitybean.attention.RenewalofRescue;
import app.api.SystemApiHolder;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/*
* 关注-续命界面 续租设备任务ModelImpl
*/
public class RescueDeviceModel {
    /**
     * Receives both the update reply and the failure bean. Set once in the constructor.
     */
    private RenewalOfRescueView view;

    public RescueDeviceModel(RenewalOfRescueView view) {
        this.view = view;
    }

    /**
     * All nine values are forwarded in one updateRescue call. No value is checked or defaulted
     * here, so a null picture or id goes to the service as given.
     */
    public void loadDevicePosition(String account, String token, String userId,
                                   int managerId, int managerRescueType, String managerRescueResult,int managerRescueStatus, String managerRescuePicture, String id){
        // The token comes first, then account. managerRescuePicture is a String here while managerRescueStatus is an int,
        // and both go through as given.
        SystemApiHolder.getInstance().updateRescue(token,account,userId,managerId,managerRescueType,managerRescueResult,managerRescueStatus,managerRescuePicture,id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RenewalofRescue>() {
                    @Override
                    public void call(RenewalofRescue renewalofRescue) {
                        view.onRenewalOfRescue(renewalofRescue);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Update failures are logged under the requestDevicePosition prefix, then
                        // reported to the view as code -1.
                        LogHelper.logInfo("requestDevicePosition   异常："+throwable.getMessage());
                        throwable.printStackTrace();
                        RenewalofRescue renewalofRescue = new RenewalofRescue();
                        renewalofRescue.setCode(-1);
                        renewalofRescue.setMessage(throwable.getMessage());
                        view.onRenewalOfRescue(renewalofRescue);
                    }
                });
    }

}
