/*
 * Connects an attention-detail screen to its model. The public request methods read the stored
 * doctor account and token, log the arguments and hand everything to the model. The overridden
 * view callbacks receive response beans and pass them to the listener. A code of 200 forwards the
 * bean as received; any other code forwards a fresh bean that keeps only the code and message. The
 * model is built in the constructor, so each presenter owns one model for its lifetime.
 */
package attention.presenter;

import android.content.Context;

import app.attention.callback.AttentionDetailListener;
import app.mvp.view.AttentionDetailView;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.AttentionDetailCallbackBean;
import solrato.mvp_entitybean.attention.RenewalofRescue;
import solrato.mvp_model.attention.AttentionDetailModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

public class AttentionDetailPresenter extends BasePresenter implements AttentionDetailView {

    private AttentionDetailModel model;
    private AttentionDetailListener view;

    /**
     * Stores the context in the field inherited from BasePresenter and gives the model a reference
     * to this presenter, which implements the view callbacks below.
     */
    public AttentionDetailPresenter(Context mContext, AttentionDetailListener view) {
        this.context = mContext;
        this.view = view;
        model = new AttentionDetailModel(this);
    }


    @Override
    public void onAttentionDetailLoaded(AttentionDetailCallbackBean attentionDetailCallbackBean) {
        // Only 200 counts as success. For example, a 401 reply reaches the listener as a new bean
        // carrying 401 and its message, with data set to null, so the listener never sees a
        // payload from a failed call.
        if (attentionDetailCallbackBean.getCode() == 200) {
            view.onAttentionDetail(attentionDetailCallbackBean);
        } else {
            AttentionDetailCallbackBean attentionDetailCallbackBean1 = new AttentionDetailCallbackBean();
            attentionDetailCallbackBean1.setCode(attentionDetailCallbackBean.getCode());
            attentionDetailCallbackBean1.setMessage(attentionDetailCallbackBean.getMessage());
            attentionDetailCallbackBean1.setData(null);
            view.onAttentionDetail(attentionDetailCallbackBean1);
        }
    }

    /**
     * 更新关注申请任务状态
     *
     * @param attentionDetailCallbackBean
     */
    @Override
    public void onAttentionDetailFailed(AttentionDetailCallbackBean attentionDetailCallbackBean) {
        // Uses the same 200 rule as the detail callback but reports through
        // onAttentionDetailUpdate, so update results and detail results arrive at separate
        // listener methods.
        if (attentionDetailCallbackBean.getCode() == 200) {
            view.onAttentionDetailUpdate(attentionDetailCallbackBean);
        } else {
            AttentionDetailCallbackBean attentionDetailCallbackBean1 = new AttentionDetailCallbackBean();
            attentionDetailCallbackBean1.setCode(attentionDetailCallbackBean.getCode());
            attentionDetailCallbackBean1.setMessage(attentionDetailCallbackBean.getMessage());
            attentionDetailCallbackBean1.setData(null);
            view.onAttentionDetailUpdate(attentionDetailCallbackBean1);
        }
    }

    /**
     * 更新救助申请状态
     *
     * @param renewalofRescue
     */
    @Override
    public void onRenewalOfRescue(RenewalofRescue renewalofRescue) {
        // Each outcome is logged before it is forwarded. The failure copy sets only code and
        // message and, unlike the two callbacks above, does not call setData.
        if (renewalofRescue.getCode() == 200) {
            TraceLog.d("更新状态成功");
            view.onRenewalOfRescue(renewalofRescue);
        } else {
            TraceLog.d("更新状态失败");
            RenewalofRescue renewalofRescue1 = new RenewalofRescue();
            renewalofRescue1.setCode(renewalofRescue.getCode());
            renewalofRescue1.setMessage(renewalofRescue.getMessage());
            view.onRenewalOfRescue(renewalofRescue1);
        }
    }

    /**
     * 请求救助详情
     *
     * @param userId
     * @param managerId
     */
    public void requestRescue(String userId, int managerId) {
        // Account and token are read from preferences on every request rather than cached, so a
        // token changed after construction is used by the next call.
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.d("请求救助---" + account);
        TraceLog.d("请求救助---" + userId);
        TraceLog.d("请求救助---" + managerId);
        model.requestAttentionUpdate(account, token, userId, managerId);
    }

    /**
     * 请求用户信息
     *
     * @param userName
     * @param managerId
     */
    public void requestUserInfo(String userName, int managerId) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.d("请求用户信息---" + account);
        TraceLog.d("请求用户信息---" + userName);
        TraceLog.d("请求用户信息---" + managerId);
        // The caller's userName and managerId go to the model's requestDevicePosition unchanged,
        // after account and token.
        model.requestDevicePosition(account, token, userName, managerId);
    }


    /**
     * 请求救助详情
     *
     * @param userId
     * @param managerId    管理ID
     * @param applystatus  处理状态
     * @param endApplyDate 处理时间
     * @param grade        任务等级
     * @param carSituation 病情描述
     * @param remark       备注
     */
    public void requestRescueDetail(String userId, int managerId, int applystatus, String endApplyDate, int grade, String carSituation, String remark) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.d("请求救助---" + account);
        TraceLog.d("请求救助---" + userId);
        TraceLog.d("请求救助---" + managerId);
        // All seven caller values go to requestRescueRenewal after the account and token, in the
        // order received; applystatus, grade and the strings are not checked here.
        model.requestRescueRenewal(account, token, userId, managerId, applystatus, endApplyDate, grade, carSituation, remark);
    }

}
