/*
 * Loads a wearer's alarm settings for a manager and removes the manager's follow of that wearer,
 * reporting both results to a UserSettingView. Each request runs on a new thread and is observed
 * on the Android main thread. The two requests report through separate callbacks with separate
 * bean types. A failure on either one becomes a bean with code -1 on its own callback. The two
 * calls pass account and token in opposite orders.
 */
package solrato.mvp_model.attention;

import app.mvp.view.UserSettingView;
import solrato.log.LogHelper;
import solrato.mvp_entitybean.attention.DeleteUserNoDatabean;
import solrato.mvp_entitybean.attention.UserSettingDataBean;
import app.api.SystemApiHolder;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/*
* 用户设置ModelImpl类
*/
public class UserSettingModel {

    /**
     * Receives settings data and delete results. Set once in the constructor.
     */
    private UserSettingView view;

    public UserSettingModel(UserSettingView view) {
        this.view = view;
    }

    /**
     * Fetches the alarm data through getAlarmDate and returns it as a UserSettingDataBean.
     */
    public void loadUserSettingDetail(String account, String token, int managerId, String wearUserId){
        // The token comes before account.
        SystemApiHolder.getInstance().getAlarmDate(token,account,managerId,wearUserId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserSettingDataBean>() {
                    @Override
                    public void call(UserSettingDataBean userSettingDataBean) {
                        view.onUserSettingData(userSettingDataBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure path for the settings load: the view receives a
                        // UserSettingDataBean with code -1 and the error message.
                        LogHelper.logInfo("requestUserSettingDetail   异常："+throwable.getMessage());
                        throwable.printStackTrace();
                        UserSettingDataBean userSettingDataBean = new UserSettingDataBean();
                        userSettingDataBean.setCode(-1);
                        userSettingDataBean.setMessage(throwable.getMessage());
                        view.onUserSettingData(userSettingDataBean);
                    }
                });

    }

    /**
     * Unlike the detail load, account goes first here.
     */
    public void deleteUser(String account, String token, int managerId, String wearUserId){
        // Calls doctorRelieveFollow. The reply is a DeleteUserNoDatabean sent to
        // onDeleteUserNoData.
        SystemApiHolder.getInstance().doctorRelieveFollow(account,token,managerId,wearUserId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DeleteUserNoDatabean>() {
                    @Override
                    public void call(DeleteUserNoDatabean noDataBean) {
                        view.onDeleteUserNoData(noDataBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure path for the delete: a DeleteUserNoDatabean with code -1 goes to
                        // onDeleteUserNoData, so the view must check the code before removing the
                        // wearer from its list.
                        LogHelper.logInfo("requestdeleteuser   异常："+throwable.getMessage());
                        throwable.printStackTrace();
                        DeleteUserNoDatabean noDataBean = new DeleteUserNoDatabean();
                        noDataBean.setCode(-1);
                        noDataBean.setMessage(throwable.getMessage());
                        view.onDeleteUserNoData(noDataBean);
                    }
                });
    }
}
