/*
 * Callback delivering the response bean of a mission-number request.
 */
package dallato.callback;

import solrato.mvp_entitybean.dallato.MissionNumberCallBackBean;

public interface MissionNumberCallback {

    void onMissionNumberLoaded(MissionNumberCallBackBean callbackBean);
}
