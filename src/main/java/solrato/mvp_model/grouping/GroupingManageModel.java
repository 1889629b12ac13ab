/*
 * Sends group-management requests (list, create, delete, reorder, rename) through SystemApiHolder
 * and gives each outcome to the GroupingView passed to the constructor. Each method follows the
 * same path. The API call is subscribed on a new thread through
 * subscribeOn(Schedulers.newThread()), and both handlers run on the Android main thread through
 * observeOn. One view method then receives either the server's bean or a bean built locally from
 * the Throwable with code -1 and the exception's message. The callback field is the only shared
 * state. Nothing orders or serializes separate calls, so replies arrive in whatever order their
 * requests finish.
 */
package solrato.mvp_model.grouping;

import app.api.SystemApiHolder;

import attention.view.GroupingView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import solrato.log.LogHelper;
import solrato.mvp_entitybean.attention.GroupingManageCallBackBean;
import solrato.mvp_entitybean.attention.NoDataBean;

/**
 * Discription:分组管理model 层
 **/
public class GroupingManageModel {

    /**
     * Receives every result of this class; it is set only in the constructor and never replaced. A
     * null view would make the delivery of a reply or error throw, because the handlers call it
     * without a check.
     */
    private GroupingView callback;

    public GroupingManageModel(GroupingView callback) {
        this.callback = callback;
    }

    /**
     * Loads the group list for the given managerId; the view always gets one
     * GroupingManageCallBackBean, either the server's or one built locally on failure.
     */
    public void getGroupingList(String account, String token, int managerId) {
        // subscribeOn moves the network call off the caller's thread, and observeOn runs both
        // handlers below on the main thread, so the view can update its widgets directly. The
        // Subscription returned by subscribe is not stored, so no method here stops a running
        // request.
        SystemApiHolder.getInstance().getGroupList(account, token, managerId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GroupingManageCallBackBean>() {
                    @Override
                    public void call(GroupingManageCallBackBean groupingManageCallBackBean) {
                        // The server's bean is forwarded as received, including any error code it
                        // carries; nothing here inspects it.
                        callback.onGroupingResult(groupingManageCallBackBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // getMessage() can return null, in which case the log line ends with the
                        // text null and the fallback bean's message is null as well.
                        LogHelper.logInfo("requestGroupingList   异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        // Only code and message are set on this bean; its other fields stay as its
                        // constructor leaves them, so a view reading list data from a code -1
                        // result must allow for that.
                        GroupingManageCallBackBean groupingManageCallBackBean = new GroupingManageCallBackBean();
                        groupingManageCallBackBean.setCode(-1);
                        groupingManageCallBackBean.setMessage(throwable.getMessage());
                        callback.onGroupingResult(groupingManageCallBackBean);
                    }
                });
    }

    /**
     * Deletes the group with groupId. Both the server's reply and the locally built code -1 bean
     * go to onCancelResult, so that view method sees every outcome of a delete.
     */
    public void deleteGrouping(String account, String token, int groupId) {
        SystemApiHolder.getInstance().deleteGroup(account, token, groupId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NoDataBean>() {
                    @Override
                    public void call(NoDataBean addUserCallBackBean) {
                        callback.onCancelResult(addUserCallBackBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogHelper.logInfo("requestDeleteGrouping   异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        // Same fallback as the list request, but in a NoDataBean so that the type
                        // matches onCancelResult.
                        NoDataBean addUserCallBackBean = new NoDataBean();
                        addUserCallBackBean.setCode(-1);
                        addUserCallBackBean.setMessage(throwable.getMessage());
                        callback.onCancelResult(addUserCallBackBean);
                    }
                });
    }

    /**
     * Creates a group with the given name and managerId; server replies and local failures are both
     * passed to onGroupingFailed, so that method receives successful results too and has to check
     * the code.
     */
    public void addGrouping(String account, String token, int managerId, String name) {
        // managerId and name are sent without checks; an empty or duplicate name is left to the
        // server to accept or reject.
        SystemApiHolder.getInstance().addGroup(account, token, managerId, name)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NoDataBean>() {
                    @Override
                    public void call(NoDataBean addUserCallBackBean) {
                        callback.onGroupingFailed(addUserCallBackBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogHelper.logInfo("requestAddGrouping   异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        NoDataBean addUserCallBackBean = new NoDataBean();
                        addUserCallBackBean.setCode(-1);
                        addUserCallBackBean.setMessage(throwable.getMessage());
                        callback.onGroupingFailed(addUserCallBackBean);
                    }
                });
    }

    /**
     * Sends the new group order as a string built by the caller; this model neither builds
     * nor checks its format.
     */
    public void sortMoveGrouping(String account, String token, String groupIds, int managerId) {
        SystemApiHolder.getInstance().moveSort(account, token, groupIds, managerId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NoDataBean>() {
                    @Override
                    public void call(NoDataBean addUserCallBackBean) {
                        // The reorder outcome, reply or fallback, is delivered to onRemoveResult,
                        // so a view reacting to a finished reorder has to do it in that method.
                        callback.onRemoveResult(addUserCallBackBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogHelper.logInfo("requestSortMoveGrouping   异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        NoDataBean addUserCallBackBean = new NoDataBean();
                        addUserCallBackBean.setCode(-1);
                        addUserCallBackBean.setMessage(throwable.getMessage());
                        callback.onRemoveResult(addUserCallBackBean);
                    }
                });
    }

    /**
     * Renames the group with groupId to name. The outcome, whether the server's bean or the code
     * -1 fallback, goes to onUpdateResult.
     */
    public void updateGrouping(String account, String token, int groupId, String name) {
        SystemApiHolder.getInstance().updateGroup(account, token, groupId, name)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NoDataBean>() {
                    @Override
                    public void call(NoDataBean addUserCallBackBean) {
                        callback.onUpdateResult(addUserCallBackBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Each request logs its own tag here; the bean sent to the view carries
                        // only code -1 and the message, so this log line is what tells which
                        // request failed.
                        LogHelper.logInfo("requestUpdateGrouping   异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        NoDataBean addUserCallBackBean = new NoDataBean();
                        addUserCallBackBean.setCode(-1);
                        addUserCallBackBean.setMessage(throwable.getMessage());
                        callback.onUpdateResult(addUserCallBackBean);
                    }
                });
    }

}
