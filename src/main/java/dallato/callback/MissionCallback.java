package dallato.callback;

import solrato.mvp_entitybean.dallato.DallaToListCallbackBean;
import solrato.mvp_entitybean.dallato.DallaToUpdateCallBackBean;

/**
 * 任务列表回调接口
 */
public interface MissionCallback {
    /**
     * Mission list loading and the outcome of a mission update.
     */
    void onMissionListLoaded(DallaToListCallbackBean missions);
    void onMissionUpdated(DallaToUpdateCallBackBean updateCallBackBean);

    /**
     * Called on a failed update, still with the update response bean.
     */
    void onMissionUpdateFailed(DallaToUpdateCallBackBean callBackBean);
}
