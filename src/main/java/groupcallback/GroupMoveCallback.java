package groupcallback;

import solrato.mvp_entitybean.attention.GroupingManageCallBackBean;
import solrato.mvp_entitybean.attention.NoDataBean;

/**
 * 移至分组界面
 */
public interface GroupMoveCallback {

    //分组列表
    void onGroupListResult(GroupingManageCallBackBean groupList);

    //关注（扫码设置预警值后选择分组）
    void onAttentionResult(NoDataBean callBackBean);

    //添加分组
    void onAddGroupResult(int code, String msg, NoDataBean caseClass);

    //移动分组
    void onMoveGroupResult(NoDataBean tgDelSuc);
}
