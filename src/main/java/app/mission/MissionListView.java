/*
 * Callback fired with the mission data bean of a clicked list item.
 */
package app.mission;

import solrato.mvp_entitybean.dallato.MissionListCallbackBean;

public interface MissionListView {
    void onMissionItemClick(MissionListCallbackBean.DataBean missionBean);
}
