package mission.callback;

import java.util.List;

import solrato.mvp_entitybean.dallato.MissionListCallbackBean;
import solrato.mvp_entitybean.dallato.MissionUpdateCallBackBean;

/**
 * 我的任务回调
 */
public interface MissionItemClickListener {
    /**
     * 获取我的任务列表
     */
    void onMissionListLoaded(int code, String message, List<MissionListCallbackBean.DataBean> dataListBeanList);

    /**
     * 更新我的任务状态
     */
    void onMissionUpdated(int code, String message, MissionUpdateCallBackBean missionStatusCallBack);


}
