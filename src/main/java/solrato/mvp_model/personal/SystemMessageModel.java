/*
 * Drives the system-message screens. It lists message types and messages, marks a message read,
 * deletes all, typed or targeted messages, and registers the device's push ID with the server.
 * Every method wraps one SystemApiHolder call, runs it on a new thread and receives the result on
 * the Android main thread. Except for the push registration, each result or error goes to a
 * MessageCallback method, errors as a bean of the expected type with code -1 and the exception
 * message. The methods share only the callback field, so the caller decides their order.
 */
package solrato.mvp_model.personal;

import app.api.SystemApiHolder;
import personal.callbacks.MessageCallback;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import solrato.log.LogHelper;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.base.NotDataResponseBean;
import solrato.mvp_entitybean.personal.MessageListCallbackBean;
import solrato.mvp_entitybean.personal.SystemMessageInfoListCallbackBean;
import solrato.mvp_entitybean.personal.SystemMessagetypeListCallbackBean;

/**
 * Description:系统消息model  rx请求回调写在Model层
 */
public class SystemMessageModel {
    /**
     * Sole output for every method except the push-ID upload, whose outcome is only traced.
     */
    private MessageCallback callback;

    public SystemMessageModel(MessageCallback callback) {
        this.callback = callback;
    }

    /**
     * 清空全部系统消息
     */
    public void clearAllSystemMessages(String account, String token, int messageId, int managerId, int mix) {
        // The API takes token first and then account, the reverse of this method's
        // parameters.
        SystemApiHolder.getInstance().removeMessage(token, account, messageId, managerId, mix)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NotDataResponseBean>() {
                    // Forwards the clear-all status unchanged. What gets cleared is decided by the
                    // server from messageId, managerId and mix.
                    @Override
                    public void call(NotDataResponseBean notDataResponseBean) {
                        callback.onClearAllSystemMessages(notDataResponseBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogHelper.logInfo("requestClearAllSystemMessage   \u5f02\u5e38\uff1a" + throwable.getMessage());
                        throwable.printStackTrace();
                        // Failure is reported through the same method with code -1. messageId and
                        // mix are not checked here, so any value reaches the server.
                        NotDataResponseBean callbackBean = new NotDataResponseBean();
                        callbackBean.setCode(-1);
                        callbackBean.setMessage(throwable.getMessage());
                        callback.onClearAllSystemMessages(callbackBean);
                    }
                });

    }

    /**
     * 消息设置已读
     */
    public void markSystemMessageRead(String account, String token, String messageId, int managerId) {
        // The argument order differs from the parameters: token, account, managerId, messageId.
        SystemApiHolder.getInstance().readMessage(token, account, managerId, messageId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NotDataResponseBean>() {
                    // Forwards the server's read-status bean unchanged to onMarkMessageRead.
                    @Override
                    public void call(NotDataResponseBean notDataResponseBean) {
                        callback.onMarkMessageRead(notDataResponseBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // In this and the later error handlers the callback runs before the log
                        // and stack trace, the reverse of clearAllSystemMessages. If the callback
                        // throws, those log lines are skipped.
                        NotDataResponseBean callbackBean = new NotDataResponseBean();
                        callbackBean.setCode(-1);
                        callbackBean.setMessage(throwable.getMessage());
                        callback.onMarkMessageRead(callbackBean);
                        LogHelper.logInfo("requestSystemMessageList   \u5f02\u5e38\uff1a" + throwable.getMessage());
                        throwable.printStackTrace();
                    }
                });
    }


    /**
     * 删除全部系统消息
     */
    public void removeSystemMessage(String account, String token, int managerId, int msgTypeId) {
        // The last two arguments are null, so no wearUserId or appUserId is named. This is the
        // remove-all variant.
        SystemApiHolder.getInstance().removeTypeMessage(token, account, managerId, msgTypeId, null, null)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NotDataResponseBean>() {
                    // Both outcomes of this remove-all request arrive at onRemoveSystemMessage,
                    // which is separate from the onRemoveSystemMessageOfType method used by the
                    // typed and targeted removals.
                    @Override
                    public void call(NotDataResponseBean notDataResponseBean) {
                        callback.onRemoveSystemMessage(notDataResponseBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        NotDataResponseBean callbackBean = new NotDataResponseBean();
                        callbackBean.setCode(-1);
                        callbackBean.setMessage(throwable.getMessage());
                        callback.onRemoveSystemMessage(callbackBean);
                        LogHelper.logInfo("requestRemoveSystemMessage   \u5f02\u5e38\uff1a" + throwable.getMessage());
                        throwable.printStackTrace();
                    }
                });


    }

    /**
     * 删除相应类型的全部系统消息
     */
    public void removeSystemMessageOfType(String account, String token, String messageId, int managerId) {
        // messageId is a String here, whereas clearAllSystemMessages takes an int messageId.
        SystemApiHolder.getInstance().updateMessageRemove(token, account, messageId, managerId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NotDataResponseBean>() {
                    // Typed removal reports to onRemoveSystemMessageOfType, the same method used
                    // by removeSystemMessageWithDetail. The callback cannot tell which of the two
                    // requests finished.
                    @Override
                    public void call(NotDataResponseBean notDataResponseBean) {
                        callback.onRemoveSystemMessageOfType(notDataResponseBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Error bean: code -1 and the exception text; getMessage() may be null.
                        NotDataResponseBean callbackBean = new NotDataResponseBean();
                        callbackBean.setCode(-1);
                        callbackBean.setMessage(throwable.getMessage());
                        callback.onRemoveSystemMessageOfType(callbackBean);
                        LogHelper.logInfo("requestRemoveSystemMessage   \u5f02\u5e38\uff1a" + throwable.getMessage());
                        throwable.printStackTrace();
                    }
                });

    }

    /**
     * 上传阿里云推送注册ID
     */
    public void uploadAliyunRegistrationId(String account, String token, int managerId, String registrationId) {
        // Registers the push registration ID with the server under token, account and managerId.
        // The caller gets no notification of the outcome.
        SystemApiHolder.getInstance().initPush(token, account, managerId, registrationId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NoDataBean>() {
                    // Success only writes a debug trace. The NoDataBean is not inspected, so
                    // whatever code it carries is ignored.
                    @Override
                    public void call(NoDataBean noDataBean) {
                        TraceLog.debug("---------------\u963f\u91cc\u4e91\u6ce8\u518cID\u4e0a\u4f20\u6210\u529f");

                    }
                }, new Action1<Throwable>() {
                    // Failure is also only traced. There is no retry, stack trace or callback, so
                    // a failed upload leaves no record beyond this debug line.
                    @Override
                    public void call(Throwable throwable) {
                        TraceLog.debug("---------------\u963f\u91cc\u4e91\u6ce8\u518cID\u4e0a\u4f20\u5931\u8d25");

                    }
                });

    }

    /**
     * Description:获取系统消息列表   rx请求回调写在Model层
     */
    public void getSystemMessageInfoList(String account, String token, int managerId, int msgTypeId, int pageNum) {
        // Arguments follow the token-then-account order used throughout this class.
        SystemApiHolder.getInstance().messageInfoList(token, account, managerId, msgTypeId, pageNum)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SystemMessageInfoListCallbackBean>() {
                    // Delivers one page of messages of the given type to onSystemMessageInfoList;
                    // msgTypeId and pageNum are passed unchecked.
                    @Override
                    public void call(SystemMessageInfoListCallbackBean systemMessageListCardBean) {
                        callback.onSystemMessageInfoList(systemMessageListCardBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed page arrives as a bean with only code -1 and the message set,
                        // so list code should check the code before reading entries.
                        SystemMessageInfoListCallbackBean callbackBean = new SystemMessageInfoListCallbackBean();
                        callbackBean.setCode(-1);
                        callbackBean.setMessage(throwable.getMessage());
                        callback.onSystemMessageInfoList(callbackBean);
                        LogHelper.logInfo("requestSystemMessageList   \u5f02\u5e38\uff1a" + throwable.getMessage());
                        throwable.printStackTrace();
                    }
                });
    }


    /**
     * Description:获取消息列表   rx请求回调写在Model层
     */
    public void getSystemMessageList(String account, String token, int level, int managerId, int pageNum) {
        // Uses getNoReadMessage, which differs from messageInfoList above in both endpoint
        // and result type.
        SystemApiHolder.getInstance().getNoReadMessage(token, account, level, managerId, pageNum)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MessageListCallbackBean>() {
                    // Messages at the given level arrive on onMessageList, which is a different
                    // callback method and bean type from the typed list above.
                    @Override
                    public void call(MessageListCallbackBean messageListCallbackBean) {
                        callback.onMessageList(messageListCallbackBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error path mirrors the other list requests: it sends code -1 with
                        // the exception text, then logs.
                        MessageListCallbackBean callbackBean = new MessageListCallbackBean();
                        callbackBean.setCode(-1);
                        callbackBean.setMessage(throwable.getMessage());
                        callback.onMessageList(callbackBean);
                        LogHelper.logInfo("requestSystemMessageList   \u5f02\u5e38\uff1a" + throwable.getMessage());
                        throwable.printStackTrace();
                    }
                });

    }

    /**
     * 删除系统中相应的消息
     */
    public void removeSystemMessageWithDetail(String account, String token, int managerId, int msgTypeId, String wearUserId, String appUserId) {
        // token is passed in the token slot. With wearUserId and appUserId set, this targets specific
        // messages rather than all of them.
        SystemApiHolder.getInstance().removeTypeMessage(token, account, managerId, msgTypeId, wearUserId, appUserId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NotDataResponseBean>() {
                    // Reuses onRemoveSystemMessageOfType rather than onRemoveSystemMessage, so
                    // targeted deletes report exactly like typed deletes.
                    @Override
                    public void call(NotDataResponseBean notDataResponseBean) {
                        callback.onRemoveSystemMessageOfType(notDataResponseBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Builds the same -1 error bean as the other removal methods.
                        NotDataResponseBean callbackBean = new NotDataResponseBean();
                        callbackBean.setCode(-1);
                        callbackBean.setMessage(throwable.getMessage());
                        callback.onRemoveSystemMessageOfType(callbackBean);
                        LogHelper.logInfo("requestRemoveSystemMessage   \u5f02\u5e38\uff1a" + throwable.getMessage());
                        throwable.printStackTrace();
                    }
                });

    }

    /**
     * 获取系统消息类型列表
     *
     * @param account      用户id
     * @param token access_token
     * @param managerId 医生id
     */
    public void getSystemMessageTypeList(String account, String token, int managerId) {
        // The order here is token, account, managerId.
        SystemApiHolder.getInstance().messageHistoryList(token, account, managerId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SystemMessagetypeListCallbackBean>() {
                    // Forwards the server's type-list bean unchanged to onSystemMessageTypeList.
                    @Override
                    public void call(SystemMessagetypeListCallbackBean systemMessagetypeListCallbackBean) {
                        callback.onSystemMessageTypeList(systemMessagetypeListCallbackBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure a fresh list bean with code -1 and the exception message is
                        // sent first, then the error is logged and its stack trace printed.
                        SystemMessagetypeListCallbackBean callbackBean = new SystemMessagetypeListCallbackBean();
                        callbackBean.setCode(-1);
                        callbackBean.setMessage(throwable.getMessage());
                        callback.onSystemMessageTypeList(callbackBean);
                        LogHelper.logInfo("requestSystemMessageList   \u5f02\u5e38\uff1a" + throwable.getMessage());
                        throwable.printStackTrace();
                    }
                });

    }

}
