/*
 * Sends an edited user profile to the server in one updateUserInfo call. The request runs on a new
 * thread, and the UpdateUserInfoCallbackBean goes to UpdateUserInfoCallback on the Android main
 * thread. A failure arrives as the same bean type with code -1 and the exception message.
 */
package solrato.mvp_model.personal;

import app.api.SystemApiHolder;
import personal.callbacks.UpdateUserInfoCallback;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import solrato.log.LogHelper;
import solrato.mvp_entitybean.personal.UpdateUserInfoCallbackBean;

/**
 * Description:个人资料编辑
 */
public class UserInfoUpdateModel {
    private UpdateUserInfoCallback callback;

    public UserInfoUpdateModel(UpdateUserInfoCallback callback) {
        this.callback = callback;
    }

    /**
     * Description:更新个人资料
     */
    public void updateUserInfo(String phoneNum, String token, String username, String headImg, String idiograph,String birthday, int gender, String email,String address, int provinceId,int cityId ,int areaId) {
        // All twelve values are forwarded together, in the order received and with no checks.
        // gender and the three region ids are plain ints, so zero or out-of-range values reach the
        // server unchanged.
        SystemApiHolder.getInstance().updateUserInfo(phoneNum, token, username, headImg, idiograph,birthday, gender,email, address,provinceId,cityId,areaId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UpdateUserInfoCallbackBean>() {
                    @Override
                    public void call(UpdateUserInfoCallbackBean updateUserInfoCallbackBean) {
                        callback.onUpdateUserInfo(updateUserInfoCallbackBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogHelper.logInfo("reqeustUpdateUserInfo   \u5f02\u5e38\uff1a" + throwable.getMessage());
                        throwable.printStackTrace();
                        // This bean class takes its text through setMsg, not the setMessage used
                        // by several other beans.
                        UpdateUserInfoCallbackBean callbackBean=new UpdateUserInfoCallbackBean();
                        callbackBean.setCode(-1);
                        callbackBean.setMsg(throwable.getMessage());
                        callback.onUpdateUserInfo(callbackBean);
                    }
                });
    }
}
