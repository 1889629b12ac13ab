package app.mission;

import solrato.mvp_entitybean.dallato.DallaToListCallbackBean;

/**
 * Single callback carrying a mission item, a button string, a user id and a flag.
 */
public interface MissionItemListener {
    void onMissionResult(DallaToListCallbackBean.DataBean missionBean, String btn, String userID, boolean isNeed);
}
