/*
 * Wraps four server requests about tasks and service records, each sent through SystemApiHolder.
 * The work runs on a fresh thread from Schedulers.newThread(), and the result is observed on the
 * Android main thread. Every outcome goes to the single MissionCallback passed in at construction.
 * A failure becomes a locally built bean with code -1 and the throwable's message, and it goes to
 * the same callback method that success uses. The Subscription that subscribe returns is never
 * kept, so nothing here can cancel a pending request.
 */
package solrato.mvp_model.mission;

import app.api.SystemApiHolder;

import dallato.callback.MissionCallback;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.dallato.MissionListCallbackBean;
import solrato.mvp_entitybean.dallato.MissionUpdateCallBackBean;

/**
 * Description://我的任务网路请求model
 */

public class MissionModel {

    /**
     * Shared by the list, update and service-record requests. Their results are told apart only by
     * which callback method is invoked.
     */
    private MissionCallback view;

    /**
     * The callback must not be null; both success and failure are delivered to it.
     */
    public MissionModel(MissionCallback view) {
        // Stored for the whole life of the model. No method replaces or clears it, so the callback
        // stays reachable while any request is still pending.
        this.view = view;
    }

    /**
     * 请求我的任务列表
     */
    public void requestMissionList(String account, String token, int managerId, int serviceType, String appointmentStatusList,
                                   int pageNo) {
        // serviceType, appointmentStatusList and pageNo go to the server unchanged. No range or null check is made
        // here.
        SystemApiHolder.getInstance().selectDoctorServiceHistoryList(account, token, managerId, serviceType, appointmentStatusList, pageNo)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MissionListCallbackBean>() {
                    // Runs on the main thread because of observeOn, so the view may touch its
                    // widgets here. The bean is passed on without checking its code.
                    @Override
                    public void call(MissionListCallbackBean missionListCallBackBean) {
                        // The list result goes to the same method used by
                        // requestUserServiceRecords, so the view cannot tell the two sources apart
                        // from the call alone.
                        view.onMissionListLoaded(missionListCallBackBean);
                    }
                }, new Action1<Throwable>() {
                    // Supplying an error action means a failed request is handled here, rather
                    // than RxJava 1 raising OnErrorNotImplementedException.
                    @Override
                    public void call(Throwable t) {
                        //如果接口出现异常
                        TraceLog.debug("我的任务列表网络请求异常-----" + t.getMessage());
                        // Writes to standard error in addition to the TraceLog line. Neither one
                        // changes what the view receives.
                        t.printStackTrace();

                        // On failure an empty bean with code -1 is delivered in place of a list.
                        // Its list content is whatever the bean's defaults are, and its message
                        // may be null.
                        MissionListCallbackBean missionListCallBackBean = new MissionListCallbackBean();
                        // -1 is the only code this class sets itself, so a real server reply that
                        // also carries -1 looks the same to the view.
                        missionListCallBackBean.setCode(-1);
                        missionListCallBackBean.setMessage(t.getMessage());
                        view.onMissionListLoaded(missionListCallBackBean);
                    }
                });
    }


    /**
     * 请求我的任务更新
     */
    public void requestMissionUpdate(String account, String token, String serviceId) {
        // Reports through onMissionUpdated. The status-based update below reports through a
        // different method.
        SystemApiHolder.getInstance().updateDoubtHistoryIsRead(account, token, serviceId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MissionUpdateCallBackBean>() {
                    // A reply carrying a server error code still arrives here as a success and is
                    // forwarded unchanged.
                    @Override
                    public void call(MissionUpdateCallBackBean serverCallBean) {
                        view.onMissionUpdated(serverCallBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        //如果接口出现异常
                        TraceLog.debug("我的任务列表网络请求异常-----" + t.getMessage());
                        t.printStackTrace();

                        // Failure gives code -1 and the throwable's message, which may be null.
                        MissionUpdateCallBackBean missionUpdateCallBackBean = new MissionUpdateCallBackBean();
                        missionUpdateCallBackBean.setCode(-1);
                        missionUpdateCallBackBean.setMessage(t.getMessage());
                        view.onMissionUpdated(missionUpdateCallBackBean);
                    }
                });
    }


    /**
     * 根据状态 请求我的任务更新
     */
    public void requestMissionUpdateByStatus(String account, String token, int managerId, String id, String appointmentStatus) {
        // managerId and appointmentStatus are sent to the server unchanged; appointmentStatus may be null.
        SystemApiHolder.getInstance().updateDoctorServiceHistoryStatus(account, token, managerId, id, appointmentStatus)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MissionUpdateCallBackBean>() {
                    @Override
                    public void call(MissionUpdateCallBackBean serverCallBean) {
                        // Server results and local failures both arrive at onMissionUpdateFailed,
                        // so the view has to inspect the code to tell success from failure.
                        view.onMissionUpdateFailed(serverCallBean);
                    }
                }, new Action1<Throwable>() {
                    // Runs on the main thread like the other error actions, so building the bean
                    // and calling the view need no extra thread switch.
                    @Override
                    public void call(Throwable t) {
                        //如果接口出现异常
                        TraceLog.debug("我的任务列表网络请求异常-----" + t.getMessage());
                        t.printStackTrace();

                        // A code of -1 set locally marks a request that never got a server answer.
                        MissionUpdateCallBackBean missionUpdateCallBackBean = new MissionUpdateCallBackBean();
                        missionUpdateCallBackBean.setCode(-1);
                        missionUpdateCallBackBean.setMessage(t.getMessage());
                        view.onMissionUpdateFailed(missionUpdateCallBackBean);
                    }
                });
    }

    /**
     * 请求用户服务记录
     */
    public void requestUserServiceRecords(String account, String token, String wearUserId, int serviceType, String appointmentStatusList, int pageNo) {
        // Results share onMissionListLoaded with requestMissionList, so a view issuing both must
        // track which request is pending.
        SystemApiHolder.getInstance()
                .selectUserServiceHistoryList(account, token, wearUserId, serviceType, appointmentStatusList, pageNo)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MissionListCallbackBean>() {
                    // Same shape as requestMissionList; only the API method and the wearUserId
                    // argument differ.
                    @Override
                    public void call(MissionListCallbackBean missionListCallBackBean) {
                        // Forwards the server's bean unchanged, with no check of its code.
                        view.onMissionListLoaded(missionListCallBackBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        //如果接口出现异常
                        TraceLog.debug("用户服务记录请求异常-----" + t.getMessage());
                        t.printStackTrace();

                        // The local failure bean uses code -1, the same as the mission list path.
                        MissionListCallbackBean missionListCallBackBean = new MissionListCallbackBean();
                        missionListCallBackBean.setCode(-1);
                        missionListCallBackBean.setMessage(t.getMessage());
                        view.onMissionListLoaded(missionListCallBackBean);
                    }
                });
    }
}
