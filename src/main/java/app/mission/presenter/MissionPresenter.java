/*
 * Connects the mission screen to MissionModel. Each request method reads the stored account and
 * token through PreferenceUtil, logs its parameters with the token masked, and hands everything to
 * the model. The model is built with this presenter as its MissionCallback, so results come back
 * through the on-methods. These treat code 200 as success and pass the code and message on to the
 * MissionItemClickListener, so the view gets data only for code 200 and null otherwise.
 * onMissionUpdated only writes a log line and never reaches the view.
 */
package app.mission.presenter;

import android.content.Context;

import dallato.callback.MissionCallback;

import mission.callback.MissionItemClickListener;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.dallato.MissionListCallbackBean;
import solrato.mvp_entitybean.dallato.MissionUpdateCallBackBean;
import solrato.mvp_model.mission.MissionModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

/**
 * 我的任务
 */
public class MissionPresenter extends BasePresenter implements MissionCallback {

    /**
     * Receives list and update results; it is set once, in the constructor.
     */
    private MissionItemClickListener view;
    private MissionModel model;


    public MissionPresenter(Context mContext, MissionItemClickListener listener) {
        // context comes from BasePresenter and is set before the model is built.
        this.context = mContext;
        this.view = listener;
        // Passing this registers the presenter as the model's MissionCallback, which is how
        // results return to the on-methods below.
        model = new MissionModel(this);
    }


    /**
     * 查询任务列表
     *
     * @param managerId
     * @param serviceType
     * @param appointmentStatusList
     * @param pageNo
     */
    public void queryMissionList(int managerId, int serviceType, String appointmentStatusList, int pageNo) {
        // Credentials are read again on every call, so a change saved in preferences applies to
        // the next request.
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.debug("查询任务列表---account---" + account);
        // The token itself is never written to the log, only a mask.
        TraceLog.debug("查询任务列表---token---***");
        TraceLog.debug("查询任务列表---managerId---" + managerId);
        TraceLog.debug("查询任务列表---serviceType---" + serviceType);
        TraceLog.debug("查询任务列表---appointmentStatusLis---" + appointmentStatusList);
        TraceLog.debug("查询任务列表---pageNo---" + pageNo);
        model.requestMissionList(account, token, managerId, serviceType, appointmentStatusList, pageNo);
    }

    /**
     * 更新疑问为已读
     *
     * @param bussinessId
     */
    public void markQuestionRead(String bussinessId) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.debug("更新疑问为已读---" + account);
        TraceLog.debug("更新疑问为已读---***");
        TraceLog.debug("更新疑问为已读---" + bussinessId);
        // Apart from the credentials, only the business id is sent.
        model.requestMissionUpdate(account, token, bussinessId);
    }

    /**
     * 更新任务列表的状态
     *
     * @param managerId
     * @param bussinessId
     * @param appointmentStatus
     */
    public void updateMissionList(int managerId, String bussinessId, String appointmentStatus) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.debug("更新任务列表---" + account);
        TraceLog.debug("更新任务列表---***");
        TraceLog.debug("更新任务列表---" + managerId);
        TraceLog.debug("更新任务列表---" + bussinessId);
        TraceLog.debug("更新任务列表---" + appointmentStatus);
        model.requestMissionUpdateByStatus(account, token, managerId, bussinessId, appointmentStatus);
    }

    /**
     * 查询用户服务记录
     *
     * @param wearUserId
     * @param serviceType
     * @param appointmentStatusList
     * @param pageNo
     */
    public void queryUserServiceRecord(String wearUserId, int serviceType, String appointmentStatusList, int pageNo) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.debug("查询用户服务记录---account---" + account);
        TraceLog.debug("查询用户服务记录---token---***");
        TraceLog.debug("查询用户服务记录---wearUserId---" + wearUserId);
        TraceLog.debug("查询用户服务记录---serviceType---" + serviceType);
        TraceLog.debug("查询用户服务记录---appointmentStatusLis---" + appointmentStatusList);
        TraceLog.debug("查询用户服务记录---pageNo---" + pageNo);
        model.requestUserServiceRecords(account, token, wearUserId, serviceType, appointmentStatusList, pageNo);
    }

    @Override
    public void onMissionListLoaded(MissionListCallbackBean callbackBean) {
        // Only code 200 passes the data on. Any other code still reaches the view, with null data,
        // so the view must handle both cases.
        if (200 == callbackBean.getCode()) {
            view.onMissionListLoaded(callbackBean.getCode(), callbackBean.getMessage(), callbackBean.getData());
        } else {
            view.onMissionListLoaded(callbackBean.getCode(), callbackBean.getMessage(), null);
        }
    }

    @Override
    public void onMissionUpdated(MissionUpdateCallBackBean callbackBean) {
        // This result only produces a log line; the view is not notified.
        if (200 == callbackBean.getCode()) {
            TraceLog.debug("更新为已读成功-------------------");
        } else {
            TraceLog.debug("更新为已读失败-------------------");
        }
    }

    @Override
    public void onMissionUpdateFailed(MissionUpdateCallBackBean callbackBean) {
        // Both outcomes reach view.onMissionUpdated: the whole bean on code 200, and null for any
        // other code.
        if (200 == callbackBean.getCode()) {
            view.onMissionUpdated(callbackBean.getCode(), callbackBean.getMessage(), callbackBean);
        } else {
            view.onMissionUpdated(callbackBean.getCode(), callbackBean.getMessage(), null);
        }
    }


}
