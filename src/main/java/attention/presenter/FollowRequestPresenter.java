/*
 * Handles follow applications: loading a page of them, deleting one, approving or rejecting one,
 * and cancelling an invite. Each request goes through a FollowApplyModel with the stored account
 * and token. The callbacks route replies to separate listener methods. Only the list callback
 * varies by code, passing the data on 200 and null otherwise, while the no-data callbacks forward
 * code and message for every outcome.
 */
package attention.presenter;

import android.content.Context;

import app.attention.callback.FollowApplyListener;
import app.mvp.view.FollowApplyView;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.FollowApplyBean;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_model.attention.FollowApplyModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

public class FollowRequestPresenter extends BasePresenter implements FollowApplyView {
    private FollowApplyModel model;

    private FollowApplyListener view;

    public FollowRequestPresenter(Context mContext, FollowApplyListener view) {
        this.context = mContext;
        this.view = view;
        model = new FollowApplyModel(this);
    }

    @Override
    public void onApplyNoData(NoDataBean noDataBean) {
        // Forwards to onApplyFailed whatever the code, so a 200 reply also arrives there.
        view.onApplyFailed(noDataBean.getCode(), noDataBean.getMessage());
    }

    @Override
    public void onFollowApplyLoaded(FollowApplyBean followApply) {
        // Only the data part of the bean is passed on; on a non-200 code the listener gets null
        // for it, along with the code and message.
        if (followApply.getCode() == 200) {
            view.onFollowApplyList(followApply.getCode(), followApply.getMessage(), followApply.getData());
        } else {
            view.onFollowApplyList(followApply.getCode(), followApply.getMessage(), null);
        }
    }

    /**
     * 删除申请条目
     *
     * @param managerId
     */
    public void deleteFollowRequest(int managerId) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.d("删除申请条目---" + account);
        TraceLog.d("删除申请条目---" + managerId);
        model.deleteApplyRecord(account, token, managerId);

    }

    /**
     * 同意或拒绝关注申请
     *
     * @param applyStatus
     * @param managerId
     * @param remark
     */
    public void handleFollowApply(int applyStatus, String managerId, String remark, int joinWay) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.d("同意或拒绝关注申请---" + account);
        TraceLog.d("同意或拒绝关注申请---" + applyStatus);
        TraceLog.d("同意或拒绝关注申请---" + managerId);
        TraceLog.d("同意或拒绝关注申请---" + remark);
        TraceLog.d("同意或拒绝关注申请---" + joinWay);
        // managerId arrives as a String here, unlike the int taken by deleteFollowRequest; all
        // four caller values go to deleteApplyEntry unchanged after account and token.
        model.deleteApplyEntry(account, token, applyStatus, managerId, remark, joinWay);


    }

    /**
     * 查询关注申请
     *
     * @param applyStatus
     * @param managerId
     */
    public void cancelFollowApply(int applyStatus, String managerId) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        // Unlike the other requests, nothing is logged before calling cancelFollowInvite.
        model.cancelFollowInvite(account, token, applyStatus, managerId);
    }

    public void loadFollowApplyList(int nowPage, int pageSize) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.d("查询关注申请列表---" + account);
        TraceLog.d("查询关注申请列表---" + nowPage);
        TraceLog.d("页码--------------" + pageSize);
        // nowPage and pageSize are sent as given; no bounds are checked here, so a zero or
        // negative page reaches the model.
        model.requestFollowApply(account, token, nowPage, pageSize);
    }

    @Override
    public void onSearchNoData(NoDataBean followCancel) {
        // Any reply, for example code 200 or 500, goes to onCancelFollowError with its code and
        // message, and the listener decides whether it succeeded.
        if (followCancel.getCode() == 200) {
            view.onCancelFollowError(followCancel.getCode(), followCancel.getMessage());
        } else {
            view.onCancelFollowError(followCancel.getCode(), followCancel.getMessage());
        }
    }

    @Override
    public void onListNoData(NoDataBean followCancel) {
        // List results with no data follow the same pattern: every code is forwarded to
        // onFollowError.
        if (followCancel.getCode() == 200) {
            view.onFollowError(followCancel.getCode(), followCancel.getMessage());
        } else {
            view.onFollowError(followCancel.getCode(), followCancel.getMessage());
        }
    }


}
