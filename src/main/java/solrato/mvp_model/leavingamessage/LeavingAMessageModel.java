/*
 * Sends leave-a-message, complaint, audit, upload-parameter, statistics and bind-status requests
 * and reports each result to the LordeRixCallback given at construction. Every public method has
 * the same shape: call a singleton API holder, do the network work on the io scheduler, switch to
 * the Android main thread, then hand the result bean to one view method chosen per request. A
 * failure is never rethrown to the caller. It is logged, printed, and replaced by a new bean of
 * the expected type with code -1, so the view still gets its callback. The view reference is the
 * only state, and nothing here makes one request depend on another.
 */
package solrato.mvp_model.leavingamessage;

import app.api.DoctorApiHolder;
import app.api.SystemApiHolder;

import lorderix.LordeRixCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.APPAuditCallbackBean;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.leavingamessage.UserLeavingAMessageBean;
import solrato.mvp_entitybean.leavingamessage.UserLeavingIsBindBean;
import solrato.mvp_entitybean.leavingamessage.UserLeavingRefreshBean;
import solrato.mvp_entitybean.leavingamessage.UserMessageListBean;
import solrato.mvp_entitybean.personal.OSSParameterCallbackBean;
import solrato.mvp_entitybean.statistic.StatisticDataCallbackBean;

/**
 * Keeps no per-request state, so several requests may be in flight at once, and their callbacks
 * arrive in whatever order the responses complete.
 */
public class LeavingAMessageModel {

    /**
     * Receives every success bean and every code -1 failure bean. Because all callbacks are
     * delivered on the main thread, the view may update UI directly inside them.
     */
    private LordeRixCallback view;

    /**
     * The callback is stored without a null check. A null view would only show up later, as a
     * NullPointerException inside the first main-thread callback.
     */
    public LeavingAMessageModel(LordeRixCallback view) {
        this.view = view;
    }

    /**
     * 获取OSS上传File的参数
     *
     * @param account      用户id
     * @param token 用户token
     * @param type        类型
     */
    public void requestOSSParameter(String account, String token, int type) {
        //请求到OSS参数对象
        SystemApiHolder.getInstance().getStsParameter(account, token, type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OSSParameterCallbackBean>() {
                    // The response bean is passed through as received. Its code is not inspected
                    // here, so a server-reported error reaches the view the same way a success
                    // does.
                    @Override
                    public void call(OSSParameterCallbackBean ossParameterCallbackBean) {
                        view.onOssParameters(ossParameterCallbackBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TraceLog.debug("网络请求异常-----" + throwable.getMessage());
                        throwable.printStackTrace();
                        // Unlike the other failure paths in this class, only the code is set here.
                        // The throwable's message is not copied into the bean.
                        OSSParameterCallbackBean ossParameterCallbackBean = new OSSParameterCallbackBean();
                        ossParameterCallbackBean.setCode(-1);
                        view.onOssParameters(ossParameterCallbackBean);
                    }
                });
    }

    /**
     * 查询是否完成审核过
     *
     * @param userId      用户id
     * @param accountId        医生id
     * @param accessToken 用户token
     */
    public void requestAPPAudit(String userId, int accountId, String accessToken) {
        // Goes through DoctorApiHolder instead of SystemApiHolder, and takes the doctor id as an
        // int accountId rather than a String account.
        DoctorApiHolder.getInstance().getAppAudit(userId, accountId, accessToken)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<APPAuditCallbackBean>() {
                    @Override
                    public void call(APPAuditCallbackBean arrayListBaseResponseBean) {
                        view.callbackAPPAudit(arrayListBaseResponseBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TraceLog.debug("网络请求异常-----" + throwable.getMessage());
                        throwable.printStackTrace();
                        APPAuditCallbackBean baseResponseBean = new APPAuditCallbackBean();
                        baseResponseBean.setCode(-1);
                        // This bean exposes setMsg rather than setMessage, so the throwable text
                        // lands in its msg field.
                        baseResponseBean.setMsg(throwable.getMessage());
                        view.callbackAPPAudit(baseResponseBean);
                    }
                });
    }

    /**
     * 投诉用户
     *
     * @param account           用户id
     * @param token      用户token
     * @param managerId             医生id
     * @param wearUserId 手环用户id
     * @param appUserId         APP用户id
     * @param message          投诉内容
     */
    public void requestComplaintUser(String account, String token, int managerId, String wearUserId, String appUserId,
                                     String message) {
        // The argument order must match the parameter order of complaintUser exactly. All
        // parameters except managerId are Strings, so a swap would still compile.
        SystemApiHolder.getInstance().complaintUserMessage(account, token, managerId, wearUserId, appUserId, message)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NoDataBean>() {
                    @Override
                    public void call(NoDataBean verificationCodeSendResponseBean) {
                        // A success and a code -1 failure both arrive at callbackComplaintUser.
                        // The view tells them apart only by the code.
                        view.callbackComplaintUser(verificationCodeSendResponseBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TraceLog.debug("网络请求异常-----" + throwable.getMessage());
                        throwable.printStackTrace();
                        NoDataBean verificationCodeSendResponseBean = new NoDataBean();
                        verificationCodeSendResponseBean.setCode(-1);
                        verificationCodeSendResponseBean.setMessage(throwable.getMessage());
                        view.callbackComplaintUser(verificationCodeSendResponseBean);
                    }
                });
    }

    /**
     * 查询TA的消息
     *
     * @param account      用户id
     * @param token 用户token
     * @param managerId        医生id
     * @param wearUserId  病人编号
     */
    public void requestUserMessageList(String account, String token, int managerId, String wearUserId) {
        // Reports to onMessageList. That callback is separate from onLordeRix, so this query
        // cannot be confused with the leave-message list or search results.
        SystemApiHolder.getInstance().getUserSessionList(account, token, managerId, wearUserId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserMessageListBean>() {
                    @Override
                    public void call(UserMessageListBean userMessageListBean) {
                        view.onMessageList(userMessageListBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TraceLog.debug("网络请求异常-----" + throwable.getMessage());
                        throwable.printStackTrace();
                        UserMessageListBean userMessageListBean = new UserMessageListBean();
                        userMessageListBean.setCode(-1);
                        userMessageListBean.setMessage(throwable.getMessage());
                        // If throwable.getMessage() returns null, the bean's message is null, and
                        // the log line above ends with the text null.
                        view.onMessageList(userMessageListBean);
                    }
                });
    }

    /**
     * 病人留言列表查询(初次查询和加载更多)，每页20条
     *
     * @param account        用户id
     * @param token   用户token
     * @param managerId          医生id
     * @param wearUserId 手环用户id
     * @param appUserId    APP用户id
     * @param pageNo          查询页码
     */
    public void requestLeavingAMessage(String account, String token, int managerId, String wearUserId, String appUserId, int pageNo) {
        // The page size is fixed at 20 here, so a page with fewer than 20 items lets the caller
        // tell the last page was reached.
        SystemApiHolder.getInstance().getAttentionDetailLeaveMessageCallback(account, token, managerId, wearUserId, appUserId, pageNo, 20)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserLeavingAMessageBean>() {
                    // Success beans go straight to onLordeRix without checking code or list size.
                    // Any paging decision is left to the view.
                    @Override
                    public void call(UserLeavingAMessageBean userLeavingAMessageBean) {
                        // Both the list query and the search report through onLordeRix. If
                        // both are in flight, the callback cannot tell which request a result
                        // belongs to.
                        view.onLordeRix(userLeavingAMessageBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TraceLog.debug("网络请求异常-----" + throwable.getMessage());
                        throwable.printStackTrace();
                        UserLeavingAMessageBean userLeavingAMessageBean = new UserLeavingAMessageBean();
                        // The message comes from the throwable. For example, an IOException whose
                        // message is "timeout" reaches onLordeRix as code -1 with message
                        // "timeout".
                        userLeavingAMessageBean.setCode(-1);
                        userLeavingAMessageBean.setMessage(throwable.getMessage());
                        view.onLordeRix(userLeavingAMessageBean);
                    }
                });
    }

    /**
     * 搜索框搜索留言，每页20条
     *
     * @param account         用户id
     * @param token    用户token
     * @param managerId           医生id
     * @param wearUserId     病人UID
     * @param appUserId     APP用户id
     * @param pageNo           页码
     * @param diagoseId 问诊id
     */
    public void requestLeavingAMessageSearch(String account, String token, int managerId, String wearUserId, String appUserId, int pageNo, String diagoseId) {
        // This differs from the list query only in the API method called and the trailing
        // diagoseId argument. pageNo and the page size of 20 are forwarded the same way, and both
        // paths report to onLordeRix.
        SystemApiHolder.getInstance().getConcatUserByDoctor(account, token, managerId, wearUserId, appUserId, pageNo, 20, diagoseId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserLeavingAMessageBean>() {
                    @Override
                    public void call(UserLeavingAMessageBean userLeavingAMessageBean) {
                        // Search results use the same bean type as the list query, so the view
                        // handles both with one code path.
                        view.onLordeRix(userLeavingAMessageBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TraceLog.debug("网络请求异常-----" + throwable.getMessage());
                        throwable.printStackTrace();
                        UserLeavingAMessageBean userLeavingAMessageBean = new UserLeavingAMessageBean();
                        userLeavingAMessageBean.setCode(-1);
                        userLeavingAMessageBean.setMessage(throwable.getMessage());
                        view.onLordeRix(userLeavingAMessageBean);
                    }
                });
    }

    /**
     * 用户留言操作
     *
     * @param account            用户id
     * @param token       用户token
     * @param managerId              医生id
     * @param appUserId        APP用户id
     * @param content 留言内容
     * @param wearUserId       手环用户id
     * @param type              留言类型
     */
    public void requestLeavingAMessageOperation(String account, String token, int managerId, String appUserId, String content, String
            wearUserId, int type) {
        // content is passed as one String, so any joining of several parts into one value
        // must happen before this call.
        SystemApiHolder.getInstance().inserUserLeavingAMessageCallback(account, token, managerId, appUserId, content, wearUserId, type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NoDataBean>() {
                    // Posting a message returns a NoDataBean, so the view learns only whether the
                    // operation succeeded, through its code and message. The new message itself is
                    // not returned.
                    @Override
                    public void call(NoDataBean userLeavingAMessageBean) {
                        // The view must refresh or reload the list itself if it wants to show the
                        // posted message.
                        view.onNoDataResult(userLeavingAMessageBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TraceLog.debug("网络请求异常-----" + throwable.getMessage());
                        throwable.printStackTrace();
                        NoDataBean userLeavingAMessageBean = new NoDataBean();
                        userLeavingAMessageBean.setCode(-1);
                        userLeavingAMessageBean.setMessage(throwable.getMessage());
                        view.onNoDataResult(userLeavingAMessageBean);
                    }
                });
    }

    /**
     * 用户留言刷新
     *
     * @param account      用户id
     * @param token 用户token
     * @param managerId        医生id
     * @param wearUserId  病人UID
     * @param appUserId  APP用户id
     */
    public void requestRefreshLeavingAMessage(String account, String token, int managerId, String wearUserId, String appUserId) {
        // Takes no pageNo or page size. The refresh is a single call whose result goes to
        // onLeavingRefresh, separate from the paged list callback.
        SystemApiHolder.getInstance().getUserLeavingRefreshCallback(account, token, managerId, wearUserId, appUserId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserLeavingRefreshBean>() {
                    @Override
                    public void call(UserLeavingRefreshBean userLeavingAMessageBean) {
                        view.onLeavingRefresh(userLeavingAMessageBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TraceLog.debug("网络请求异常-----" + throwable.getMessage());
                        throwable.printStackTrace();
                        UserLeavingRefreshBean userLeavingAMessageBean = new UserLeavingRefreshBean();
                        userLeavingAMessageBean.setCode(-1);
                        userLeavingAMessageBean.setMessage(throwable.getMessage());
                        view.onLeavingRefresh(userLeavingAMessageBean);
                    }
                });
    }

    /**
     * 查询APP用户统计数据
     *
     * @param account      用户id
     * @param token 用户token
     * @param managerId        医生id
     * @param wearUserId    手环用户id
     * @param appUserId      APP用户id
     */
    public void requestStatisticData(String account, String token, int managerId, String wearUserId, String appUserId) {
        // wearUserId and appUserId are sent as given.
        SystemApiHolder.getInstance().deleteLeaveMsg(account, token, managerId, wearUserId, appUserId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<StatisticDataCallbackBean>() {
                    // The bean is typed StatisticDataCallbackBean and is delivered to
                    // onStatisticData unchanged.
                    @Override
                    public void call(StatisticDataCallbackBean statisticDataCallbackBean) {
                        view.onStatisticData(statisticDataCallbackBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TraceLog.debug("网络请求异常-----" + throwable.getMessage());
                        throwable.printStackTrace();
                        StatisticDataCallbackBean statisticDataCallbackBean = new StatisticDataCallbackBean();
                        statisticDataCallbackBean.setCode(-1);
                        statisticDataCallbackBean.setMessage(throwable.getMessage());
                        view.onStatisticData(statisticDataCallbackBean);
                    }
                });
    }


    /**
     * 病人是否绑定手表
     *
     * @param account      用户id
     * @param token 用户token
     * @param wearUserId  病人UID
     */
    public void requestWearUserIsBind(String account, String token, String wearUserId) {
        // Unlike the other requests here, this one takes no managerId argument.
        SystemApiHolder.getInstance().getUserLeavingAMessageIsBind(account, token, wearUserId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserLeavingIsBindBean>() {
                    // The bind status comes back through callbackWearUserIsBind. A failure sets
                    // code -1 in the same bean type, so the view must check code before reading
                    // any bind flag.
                    @Override
                    public void call(UserLeavingIsBindBean judgeWearUserIsBindBean) {
                        view.callbackWearUserIsBind(judgeWearUserIsBindBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // This log line starts with the method-specific prefix
                        // requestgetWearUserIsBind instead of the shared prefix used by the other
                        // requests. Searches of the logs need that text.
                        TraceLog.debug("requestgetWearUserIsBind-----" + throwable.getMessage());
                        throwable.printStackTrace();
                        UserLeavingIsBindBean judgeWearUserIsBindBean = new UserLeavingIsBindBean();
                        judgeWearUserIsBindBean.setCode(-1);
                        judgeWearUserIsBindBean.setMessage(throwable.getMessage());
                        view.callbackWearUserIsBind(judgeWearUserIsBindBean);
                    }
                });
    }


}
