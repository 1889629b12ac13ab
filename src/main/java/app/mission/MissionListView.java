package app.mission;

import solrato.mvp_entitybean.dallato.DallaToListCallbackBean;

/**
 * Single callback that hands one mission DataBean to the view.
 */
public interface MissionListView {
    void onMissionItemClick(DallaToListCallbackBean.DataBean missionBean);
}
