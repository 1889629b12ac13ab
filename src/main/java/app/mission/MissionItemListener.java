/*
 * Callback for a mission item result, with a button string, a user id and a flag.
 */
package app.mission;

import solrato.mvp_entitybean.dallato.MissionListCallbackBean;

public interface MissionItemListener {
    void onMissionResult(MissionListCallbackBean.DataBean missionBean, String btn, String userID, boolean isNeed);
}
