/*
 * Callback for mission results: one method delivers the loaded list, and the other two deliver the
 * update response bean on success or on failure.
 */
package dallato.callback;

import solrato.mvp_entitybean.dallato.MissionListCallbackBean;
import solrato.mvp_entitybean.dallato.MissionUpdateCallBackBean;

/**
 * 任务列表回调接口
 */
public interface MissionCallback {
    void onMissionListLoaded(MissionListCallbackBean missions);
    void onMissionUpdated(MissionUpdateCallBackBean updateCallBackBean);

    void onMissionUpdateFailed(MissionUpdateCallBackBean callBackBean);
}
