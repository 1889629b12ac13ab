/*
 * Handles the member side of grouping through SystemApiHolder: it loads groups, creates a group,
 * moves users between groups and adds a user to a group with low and high values. Every result
 * goes to the GroupingManageView passed to the constructor. Each request runs on a new thread, and
 * the view is called on the Android main thread. A Throwable becomes a bean with code -1 and the
 * exception message, delivered to the same view method as a server reply, so each view method
 * handles both cases.
 */
package solrato.mvp_model.grouping;

import app.api.SystemApiHolder;

import attention.view.GroupingManageView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import solrato.log.LogHelper;
import solrato.mvp_entitybean.attention.GroupingManageCallBackBean;
import solrato.mvp_entitybean.attention.NoDataBean;

/**
 * Discription:分组管理model 层
 **/
public class GroupingMemberModel {

    /**
     * The single receiver for all four requests; which of its methods is called depends only on
     * which request was made.
     */
    private GroupingManageView callback;

    public GroupingMemberModel(GroupingManageView callback) {
        this.callback = callback;
    }

    /**
     * Makes the same getGroupList call as the grouping manage model, but here the bean, from the
     * server or built locally, goes to onGroupingManageResult.
     */
    public void getGroupingList(String account, String token, int managerId) {
        SystemApiHolder.getInstance().getGroupList(account, token, managerId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GroupingManageCallBackBean>() {
                    @Override
                    public void call(GroupingManageCallBackBean groupingManageCallBackBean) {
                        callback.onGroupingManageResult(groupingManageCallBackBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogHelper.logInfo("requestGroupingList   异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        GroupingManageCallBackBean groupingManageCallBackBean = new GroupingManageCallBackBean();
                        groupingManageCallBackBean.setCode(-1);
                        groupingManageCallBackBean.setMessage(throwable.getMessage());
                        callback.onGroupingManageResult(groupingManageCallBackBean);
                    }
                });
    }

    /**
     * Both the server's reply and the code -1 fallback land in onGroupingManageFailed, so the
     * bean's code is the only way the view can tell a created group from a failure.
     */
    public void addGrouping(String account, String token, int managerId, String name) {
        SystemApiHolder.getInstance().addGroup(account, token, managerId, name)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NoDataBean>() {
                    @Override
                    public void call(NoDataBean addUserCallBackBean) {
                        callback.onGroupingManageFailed(addUserCallBackBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogHelper.logInfo("requestAddGrouping   异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        NoDataBean addUserCallBackBean = new NoDataBean();
                        addUserCallBackBean.setCode(-1);
                        addUserCallBackBean.setMessage(throwable.getMessage());
                        callback.onGroupingManageFailed(addUserCallBackBean);
                    }
                });
    }

    /**
     * Moves the users listed in wearUserId, a string whose format the caller decides, for groupId;
     * the result arrives at onManageDeleted.
     */
    public void changeGrouping(String account, String token, String wearUserId, int managerId, int groupId) {
        SystemApiHolder.getInstance().changeGroup(account, token, wearUserId, managerId, groupId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NoDataBean>() {
                    @Override
                    public void call(NoDataBean addUserCallBackBean) {
                        // The reply to a move is delivered to onManageDeleted; the fallback below
                        // goes there too.
                        callback.onManageDeleted(addUserCallBackBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogHelper.logInfo("requestChangeGrouping   异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        NoDataBean addUserCallBackBean = new NoDataBean();
                        addUserCallBackBean.setCode(-1);
                        addUserCallBackBean.setMessage(throwable.getMessage());
                        callback.onManageDeleted(addUserCallBackBean);
                    }
                });
    }

    /**
     * lowValue and highValue are boxed Doubles and are passed on unchanged, so null values reach the API call
     * as they are.
     */
    public void userJoinGrouping(String account, String token, String wearUserId, int managerId, int groupId, Double lowValue, Double highValue) {
        // The outcome goes to onManageSaved, apart from onManageDeleted used by changeGrouping, so
        // the view can tell which of the two requests finished.
        SystemApiHolder.getInstance().addPayAttention(account, token, wearUserId, managerId, groupId, lowValue, highValue)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NoDataBean>() {
                    @Override
                    public void call(NoDataBean addUserCallBackBean) {
                        callback.onManageSaved(addUserCallBackBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The log tag is the only place the failing request is named; the bean
                        // itself carries just code -1 and the exception message.
                        LogHelper.logInfo("requestUserJoin   异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        NoDataBean addUserCallBackBean = new NoDataBean();
                        addUserCallBackBean.setCode(-1);
                        addUserCallBackBean.setMessage(throwable.getMessage());
                        callback.onManageSaved(addUserCallBackBean);
                    }
                });
    }



}
