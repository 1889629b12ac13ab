/*
 * Sends three network requests for one followed user: loading the detail, asking for an update,
 * and recording a rescue result. Each outcome goes to the view held since construction. Every
 * method runs the call on a new thread and observes on the Android main thread, so view callbacks
 * run on the UI thread. On any error the method builds a result bean with code -1 and the
 * exception text, so the view gets the same callback type for success and failure and must check
 * the code. The returned subscriptions are not kept, so nothing here cancels a pending request.
 */
package solrato.mvp_model.attention;

import app.api.SystemApiHolder;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import app.mvp.view.AttentionDetailView;
import solrato.log.LogHelper;
import solrato.mvp_entitybean.attention.AttentionDetailCallbackBean;
import solrato.mvp_entitybean.attention.RenewalofRescue;

/**
 * 关注模块-关注详情
 */

public class AttentionDetailModel {
    /**
     * Set once in the constructor and used by every callback. It is never cleared, so the view is
     * called whenever a request finishes.
     */
    private AttentionDetailView view;//View接口

    public AttentionDetailModel(AttentionDetailView view) {
        this.view = view;
    }

    /**
     * 关注列表 定位网络请求
     *
     * @param account    用户账号
     * @param token 用户token
     * @param userId 用户id
     * @param managerId     医生id
     */
    public void requestDevicePosition(final String account, String token, String userId, int managerId) {
        // The API takes token before account, the reverse of this method's own parameter order.
        SystemApiHolder.getInstance().attentionUserdetail(token, account, userId, managerId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<AttentionDetailCallbackBean>() {
            @Override
            public void call(AttentionDetailCallbackBean attentionDetailCallbackBean) {
                view.onAttentionDetailLoaded(attentionDetailCallbackBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {//网络异常或者返回错误码等
                LogHelper.logInfo("requestDevicePosition   异常：" + e.getMessage());
                e.printStackTrace();
                // Code -1 marks a failure built on the device. The view can tell it apart from a
                // server reply only by that code; for example, a timeout arrives as code -1 with
                // the timeout's message, which may be null if the exception has none.
                AttentionDetailCallbackBean attentionDetailCallbackBean = new AttentionDetailCallbackBean();
                attentionDetailCallbackBean.setCode(-1);
                attentionDetailCallbackBean.setMessage(e.getMessage());
                view.onAttentionDetailLoaded(attentionDetailCallbackBean);
            }
        });
    }

    /**
     * 关注列表 请求定位
     */
    public void requestAttentionUpdate(final String account, String token, String userId, int managerId) {
        // Uses the same token-then-account order as devicePosition. Both a success and a failure
        // are delivered to onAttentionDetailFailed.
        SystemApiHolder.getInstance().attentionUserRescueRequest(token, account, userId, managerId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<AttentionDetailCallbackBean>() {
            @Override
            public void call(AttentionDetailCallbackBean attentionDetailCallbackBean) {
                view.onAttentionDetailFailed(attentionDetailCallbackBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {//网络异常或者返回错误码等
                LogHelper.logInfo("requestDevicePosition   异常：" + e.getMessage());
                e.printStackTrace();
                // The failure bean is built the same way as in requestDevicePosition, so both
                // outcomes reach the view as an AttentionDetailCallbackBean.
                AttentionDetailCallbackBean attentionDetailCallbackBean = new AttentionDetailCallbackBean();
                attentionDetailCallbackBean.setCode(-1);
                attentionDetailCallbackBean.setMessage(e.getMessage());
                view.onAttentionDetailFailed(attentionDetailCallbackBean);
            }
        });
    }

    /**
     * 关注列表 硬件定位返回状态，增加救援记录
     *
     * @param managerId     医生id
     * @param managerRescueType 处理结果
     * @param managerRescueResult  处理结果描述
     * @param managerRescueStatus    处理结果状态级别
     */
    public void requestRescueRenewal(final String account, String token, String userId, int managerId, int managerRescueType, final String managerRescueResult, int managerRescueStatus, String managerRescuePicture, String id) {
        // All nine values are passed straight through. The API takes token before account.
        SystemApiHolder.getInstance().updateRescue(token, account, userId, managerId, managerRescueType, managerRescueResult, managerRescueStatus, managerRescuePicture, id).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<RenewalofRescue>() {
            // A RenewalofRescue reply goes to onRenewalOfRescue, a callback separate from the two
            // detail callbacks above.
            @Override
            public void call(RenewalofRescue renewalofRescue) {
                view.onRenewalOfRescue(renewalofRescue);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {//网络异常或者返回错误码等
                LogHelper.logInfo("requestDevicePosition   异常：" + e.getMessage());
                e.printStackTrace();
                // The error path builds a RenewalofRescue rather than an
                // AttentionDetailCallbackBean, so onRenewalOfRescue receives one type either way.
                RenewalofRescue renewalofRescue = new RenewalofRescue();
                renewalofRescue.setCode(-1);
                renewalofRescue.setMessage(e.getMessage());
                view.onRenewalOfRescue(renewalofRescue);
            }
        });
    }
}
