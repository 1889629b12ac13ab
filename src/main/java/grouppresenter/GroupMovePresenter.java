/*
 * Sends group-management requests for the move-to-group screen and passes their results to a
 * GroupMoveCallback. Each request reads the doctor's account and token from preferences at call
 * time and hands them to GroupingMemberModel. The model reports back through the
 * GroupingManageView methods implemented here, and each of those forwards to one fixed view
 * method.
 */
package grouppresenter;

import android.content.Context;

import attention.view.GroupingManageView;
import groupcallback.GroupMoveCallback;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.GroupingManageCallBackBean;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_model.grouping.GroupingMemberModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

/**
 * 移至分组：分组列表、添加分组、关注到分组、移动分组
 */
public class GroupMovePresenter extends BasePresenter implements GroupingManageView {
    private GroupMoveCallback view;
    private GroupingMemberModel model;

    public GroupMovePresenter(Context context, GroupMoveCallback view) {
        this.context = context;
        this.view = view;
        // Passing this makes the presenter the model's result listener. The view is assigned
        // first, so results always have a target.
        model = new GroupingMemberModel(this);
    }

    /**
     * 获取分组列表
     */
    public void requestGroupList(int managerId) {
        // Account and token are read on every request, not cached, so a later re-login is picked
        // up by the next call.
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.d("获取分组列表---" + managerId);
        model.getGroupingList(account, token, managerId);
    }

    /**
     * 添加分组
     */
    public void addGroup(int managerId, String groupName) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.d("添加分组---" + groupName);
        model.addGrouping(account, token, managerId, groupName);
    }

    /**
     * 关注用户到所选分组（带预警值）
     */
    public void attentionUser(String wearUserId, int managerId, int groupId, Double lowValue, Double highValue) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.d("关注用户---" + wearUserId + "---分组---" + groupId);
        model.userJoinGrouping(account, token, wearUserId, managerId, groupId, lowValue, highValue);
    }

    /**
     * 移动分组
     */
    public void moveGroup(String wearUserId, int managerId, int groupId) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.d("移动分组---" + wearUserId + "---分组---" + groupId);
        model.changeGrouping(account, token, wearUserId, managerId, groupId);
    }

    @Override
    public void onGroupingManageResult(GroupingManageCallBackBean bean) {
        view.onGroupListResult(bean);
    }

    @Override
    public void onGroupingManageFailed(NoDataBean bean) {
        // Any failure from the model is forwarded as onAddGroupResult with the bean's code and
        // message, whichever request produced it.
        view.onAddGroupResult(bean.getCode(), bean.getMessage(), bean);
    }

    @Override
    public void onManageSaved(NoDataBean bean) {
        // Each model callback maps to one fixed view method regardless of the request sent. A
        // saved result goes to onAttentionResult.
        view.onAttentionResult(bean);
    }

    @Override
    public void onManageDeleted(NoDataBean bean) {
        // A deleted result goes to onMoveGroupResult.
        view.onMoveGroupResult(bean);
    }
}
