/*
 * Callback that receives the response code, message and bean from a mission-count request.
 */
package mission.callback;

import solrato.mvp_entitybean.dallato.MissionNumberCallBackBean;

public interface MissionNumberCallback {

    /**
     * 获取我的任务数量成功成功
     */
    void MissionNumberSuccess(int code, String message, MissionNumberCallBackBean missionNumberCallBackBean);
}
