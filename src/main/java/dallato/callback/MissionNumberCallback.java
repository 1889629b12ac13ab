package dallato.callback;

import solrato.mvp_entitybean.dallato.DallaToNumberCallBackBean;

/**
 * Receives the mission count data once it has been loaded.
 */
public interface MissionNumberCallback {

    void onMissionNumberLoaded(DallaToNumberCallBackBean callbackBean);
}
