package mission.callback;

import java.util.List;

import solrato.mvp_entitybean.dallato.DallaToListCallbackBean;
import solrato.mvp_entitybean.dallato.DallaToUpdateCallBackBean;

/**
 * 我的任务回调
 */
public interface MissionItemClickListener {
    /**
     * 获取我的任务列表
     */
    void onMissionListLoaded(int code, String message, List<DallaToListCallbackBean.DataBean> dataListBeanList);

    /**
     * 更新我的任务状态
     */
    void onMissionUpdated(int code, String message, DallaToUpdateCallBackBean dallaToStatusCallBack);


}
