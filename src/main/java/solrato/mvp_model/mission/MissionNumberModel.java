/*
 * Sends one request for the doctor's task count through SystemApiHolder. The work runs on a fresh
 * thread and the result is observed on the Android main thread. Every outcome goes to
 * onMissionNumberLoaded of the callback given at construction. On failure a locally built bean
 * with code -1 takes the place of the server's reply.
 */
package solrato.mvp_model.mission;

import app.api.SystemApiHolder;

import dallato.callback.MissionNumberCallback;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.dallato.MissionNumberCallBackBean;

/**
 * Description://我的任务数量网路请求model
 */

public class MissionNumberModel {

    /**
     * Receives both the server result and the locally built failure bean, so it must handle both.
     */
    private MissionNumberCallback view;

    /**
     * The callback is held for the life of this model; it must not be null, since every outcome is
     * delivered to it.
     */
    public MissionNumberModel(MissionNumberCallback view) {
        this.view = view;
    }

    /**
     * 请求我的任务数量
     */
    public void requestMissionNumber(String account, String token, int managerId) {
        // Each call makes a new request. Nothing here cancels or drops an earlier one, so
        // overlapping calls can each reach the view.
        SystemApiHolder.getInstance().selectDoctorServiceHistoryCount(account, token, managerId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MissionNumberCallBackBean>() {
                    // Runs on the main thread because of observeOn, while the request itself ran
                    // on the thread from Schedulers.newThread().
                    @Override
                    public void call(MissionNumberCallBackBean serverCallBean) {
                        // The bean is passed on as received. Any check of the server's code is
                        // left to the view.
                        view.onMissionNumberLoaded(serverCallBean);
                    }
                }, new Action1<Throwable>() {
                    // Supplying this error action keeps RxJava 1 from raising
                    // OnErrorNotImplementedException when the request fails.
                    @Override
                    public void call(Throwable t) {
                        //如果接口出现异常
                        TraceLog.debug("我的任务列表网络请求异常-----" + t.getMessage());
                        t.printStackTrace();

                        // A network or parse failure is turned into a normal result, so the view
                        // gets exactly one callback either way. Code -1 marks the failure, and the
                        // message may be null when the throwable has none.
                        MissionNumberCallBackBean missionNumberCallBackBean = new MissionNumberCallBackBean();
                        // data is never set here, so it stays 0. A view that reads data without
                        // checking code shows a count of 0 for a failed request.
                        missionNumberCallBackBean.setCode(-1);
                        missionNumberCallBackBean.setMessage(t.getMessage());
                        view.onMissionNumberLoaded(missionNumberCallBackBean);
                    }
                });
    }
}
