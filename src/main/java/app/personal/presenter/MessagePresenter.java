/*
 * Handles the doctor's message screens. It sends list, clear, delete, mark-read and
 * push-registration requests through a SystemMessageModel and turns the replies into calls on a
 * LaunchCallback view. It shares state through doctor preferences: a successful message-list reply
 * sets unreadMessageCount and clears hasNewMessage, and a successful clear-all sets the count to
 * zero. A Realm cache sits beside the network path. The save methods replace a whole table in one
 * transaction, and the load methods read it back, returning null instead of an empty list.
 */
package app.personal.presenter;

import android.content.Context;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import personal.callbacks.MessageCallback;

import callback.LaunchCallback;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.base.NotDataResponseBean;
import solrato.mvp_entitybean.personal.MessageListCallbackBean;
import solrato.mvp_entitybean.personal.SystemMessageInfoListCallbackBean;
import solrato.mvp_entitybean.personal.SystemMessagetypeListCallbackBean;
import solrato.mvp_model.personal.SystemMessageModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.realm.bean.DoctorMessageListbean;
import solrato.realm.bean.SystemMessageBean1;
import solrato.realm.bean.SystemMessageTypeBean;
import solrato.utilpackage.PreferenceUtil;

/**
 * 消息
 */
public class MessagePresenter extends BasePresenter implements MessageCallback {

    private LaunchCallback view;
    private SystemMessageModel model;

    public MessagePresenter(Context context, LaunchCallback launchCallback) {
        super.context = context;
        this.view = launchCallback;
        // Passing this as the callback routes every model reply into the on... methods below.
        model = new SystemMessageModel(this);
    }

    /**
     * 返回一级消息数据
     *
     * @param systemMessageTypeListCallbackBean
     */
    @Override
    public void onSystemMessageTypeList(SystemMessagetypeListCallbackBean systemMessageTypeListCallbackBean) {
        // Both branches make the same call, so the view receives the full bean even on failure and
        // must check the code.
        if (systemMessageTypeListCallbackBean.getCode() == 200) {
            view.showSystemMessageTypes(systemMessageTypeListCallbackBean.getCode(), systemMessageTypeListCallbackBean.getMessage(), systemMessageTypeListCallbackBean);
        } else {
            view.showSystemMessageTypes(systemMessageTypeListCallbackBean.getCode(), systemMessageTypeListCallbackBean.getMessage(), systemMessageTypeListCallbackBean);
        }

    }

    /**
     * 返回二级消息的数据
     *
     * @param systemMessageInfoListCallbackBean
     */
    @Override
    public void onSystemMessageInfoList(SystemMessageInfoListCallbackBean systemMessageInfoListCallbackBean) {
        // On failure the bean is replaced by null, so the view gets only the code and message.
        if (systemMessageInfoListCallbackBean.getCode() != 200) {
            view.showSystemMessageInfo(systemMessageInfoListCallbackBean.getCode(), systemMessageInfoListCallbackBean.getMessage(), null);
        } else {
            view.showSystemMessageInfo(systemMessageInfoListCallbackBean.getCode(), systemMessageInfoListCallbackBean.getMessage(), systemMessageInfoListCallbackBean);
        }
    }

    /**
     * 消息接口
     *
     * @param messageListCallbackBean
     */
    @Override
    public void onMessageList(MessageListCallbackBean messageListCallbackBean) {
        if (messageListCallbackBean.getCode() != 200) {
            // On failure the list is null and hasNextPage is false, so the view has no further
            // page to request.
            view.showMessageList(messageListCallbackBean.getCode(), messageListCallbackBean.getMessage(), null, false);
        } else {
            // The server's unread count overwrites the stored one, replacing any local decrement
            // made by InquiryPresenter.
            int unreadMessagecount = messageListCallbackBean.getData().getOneUnread();
            TraceLog.d("请求未读消息数--------" + unreadMessagecount);
            PreferenceUtil.putDoctorInt("unreadMessageCount", unreadMessagecount);
            TraceLog.d("获取消息数量---" + (messageListCallbackBean.getData().getPageInfo().getList() == null ? 0 : messageListCallbackBean.getData().getPageInfo().getList().size()));
            // Each server item is copied field by field into a DoctorMessageListbean, the type
            // that saveDoctorMessages persists.
            ArrayList<DoctorMessageListbean> doctorMessageListbeans = new ArrayList<>();
            List<MessageListCallbackBean.DataBean.PageInfoBean.ListBean> list = messageListCallbackBean.getData().getPageInfo().getList();
            // A null or empty page leaves the list empty but non-null, so on success the view
            // always receives a list.
            if (list != null && list.size() > 0) {
                for (int j = 0; j < list.size(); j++) {
                    MessageListCallbackBean.DataBean.PageInfoBean.ListBean listBean = list.get(j);
                    DoctorMessageListbean doctorMessageListbean = new DoctorMessageListbean();
                    doctorMessageListbean.setGmtCreate(listBean.getGmtCreate());
                    doctorMessageListbean.setIsRead(listBean.getIsRead());
                    doctorMessageListbean.setLocked(listBean.getLocked());
                    doctorMessageListbean.setManagerId(listBean.getManagerId());
                    doctorMessageListbean.setMessageId(listBean.getMessageId());
                    doctorMessageListbean.setTitle(listBean.getTitle());
                    doctorMessageListbean.setType(listBean.getType());
                    doctorMessageListbean.setIcon(listBean.getIcon());
                    doctorMessageListbean.setContent(listBean.getContent());
                    doctorMessageListbeans.add(doctorMessageListbean);
                }
            }
            // hasNextPage from the page info tells the view whether another page exists.
            view.showMessageList(messageListCallbackBean.getCode(), messageListCallbackBean.getMessage(), doctorMessageListbeans, messageListCallbackBean.getData().getPageInfo().isHasNextPage());
            // The flag is cleared only on success, after the view has been given the list.
            PreferenceUtil.putDoctorBoolean("hasNewMessage", false);
        }

    }

    /**
     * 消息删除接口
     *
     * @param notDataResponseBean
     */
    @Override
    public void onRemoveSystemMessageOfType(NotDataResponseBean notDataResponseBean) {
        // Both branches pass the same values, so only the code tells the view whether the removal
        // succeeded.
        if (notDataResponseBean.getCode() != 200) {
            view.showMessageUpdateResult(notDataResponseBean.getCode(), notDataResponseBean.getMessage());
        } else {
            view.showMessageUpdateResult(notDataResponseBean.getCode(), notDataResponseBean.getMessage());
        }
    }

    /**
     * 消息清除接口
     *
     * @param notDataResponseBean
     */
    @Override
    public void onRemoveSystemMessage(NotDataResponseBean notDataResponseBean) {
        if (notDataResponseBean.getCode() != 200) {
            view.showMessageClearResult(notDataResponseBean.getCode(), notDataResponseBean.getMessage());
        } else {
            view.showMessageClearResult(notDataResponseBean.getCode(), notDataResponseBean.getMessage());
        }
    }

    /**
     * 消息置为已读接口
     *
     * @param notDataResponseBean
     */
    @Override
    public void onMarkMessageRead(NotDataResponseBean notDataResponseBean) {
        if (notDataResponseBean.getCode() != 200) {
            view.onMessageStatusUpdated(notDataResponseBean.getCode(), notDataResponseBean.getMessage());
        } else {
            view.onMessageStatusUpdated(notDataResponseBean.getCode(), notDataResponseBean.getMessage());
        }
    }

    /**
     * 成功时未读消息数清零
     *
     * @param notDataResponseBean
     */
    @Override
    public void onClearAllSystemMessages(NotDataResponseBean notDataResponseBean) {
        // Unlike the single decrement in InquiryPresenter, success here sets the stored count
        // straight to 0.
        if (notDataResponseBean.getCode() != 200) {
            view.showMessageClearResult(notDataResponseBean.getCode(), notDataResponseBean.getMessage());
        } else {
            PreferenceUtil.putDoctorInt("unreadMessageCount", 0);
            view.showMessageClearResult(notDataResponseBean.getCode(), notDataResponseBean.getMessage());
        }
    }

    /**
     * 请求一级系统消息
     *
     * @param doctorId
     */
    public void requestFirstLevelMessages(int doctorId) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.d("请求一级消息---------------------" + doctorId);
        TraceLog.d("请求一级消息---------------------" + account);
        model.getSystemMessageTypeList(account, token, doctorId);
    }

    /**
     * 请求二级系统消息
     *
     * @param managerId
     * @param msgTypeId 消息类型
     * @param pageNo    页码
     */
    public void requestSecondLevelMessages(int managerId, int msgTypeId, int pageNo) {
        TraceLog.d("请求二级消息---msgTypeId---" + msgTypeId);
        TraceLog.d("请求二级消息---managerId---" + managerId);
        TraceLog.d("请求二级消息---pageNo---" + pageNo);
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        model.getSystemMessageInfoList(account, token, managerId, msgTypeId, pageNo);
    }

    /**
     * 请求消息列表
     */
    public void requestMessageList(int managerId, int type, int pageNo) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        // Argument order: type comes before managerId in the model call, the reverse of this
        // method's parameters.
        model.getSystemMessageList(account, token, type, managerId, pageNo);
    }

    /**
     * 清空全部消息
     */
    public void requestDoctorMessages(int type, int all, int bettwenType) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        // type, all and bettwenType are forwarded as given, after the stored credentials.
        model.clearAllSystemMessages(account, token, type, all, bettwenType);
    }

    /**
     * 刷新一二级系统消息
     *
     * @param pagerNum 页码
     * @param pagerid  系统消息类型id
     * @param doctorId 医生ID
     */
    public void requestSystemMessages(int pagerNum, int pagerid, int doctorId) {
        TraceLog.d("请求系统消息00000-======================--------------------" + pagerid);
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        // Same model call as requestMessageList. pagerid is sent as the type, doctorId in the
        // managerId position and pagerNum as the page.
        model.getSystemMessageList(account, token, pagerid, doctorId, pagerNum);
    }

    /**
     * 消息清除
     *
     * @param doctorId     医生ID
     * @param systemtypeId 系统消息类型Id
     */
    public void requestUnreadCount(int doctorId, int systemtypeId) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        // doctorId and systemtypeId go to removeSystemMessage together with the stored
        // credentials.
        model.removeSystemMessage(account, token, doctorId, systemtypeId);
    }

    /**
     * 消息置为已读接口
     *
     * @param messageId 消息ID
     */
    public void markMessageRead(String messageId, int isRead) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.d("更新消息为已读:messageId---------------------" + messageId);
        TraceLog.d("更新消息为已读:account---------------------" + account);
        // messageId stays a String and isRead is forwarded as given, so the caller chooses the
        // read state.
        model.markSystemMessageRead(account, token, messageId, isRead);
    }

    /**
     * 消息删除接口
     *
     * @param managerId        医生ID
     * @param type             消息类型
     * @param messageRepeatdId 重复消息ID
     */
    public void requestMessageEdit(int managerId, int type, String messageRepeatdId, String managerdId) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        // Both the int managerId and the string managerdId are sent, in that order, after type and
        // messageRepeatdId.
        model.removeSystemMessageWithDetail(account, token, managerId, type, messageRepeatdId, managerdId);

    }

    /**
     * 消息清除接口
     *
     * @param managerId 医生ID
     * @param type      消息类型
     */
    public void requestMessageDelete(int managerId, String type) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        // Here type is a String and is placed before managerId, the reverse of this method's
        // parameters.
        model.removeSystemMessageOfType(account, token, type, managerId);
    }

    /**
     * 上传阿里云注册ID
     *
     * @param id
     * @param pushSource
     */
    public void uploadPushRegistrationId(int id, String pushSource) {
        TraceLog.d("上传阿里云注册ID---" + id);
        TraceLog.d("上传阿里云注册ID---" + pushSource);
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        // pushSource is forwarded unchanged alongside the id.
        model.uploadAliyunRegistrationId(account, token, id, pushSource);
    }

    /**
     * 获取数据库数据
     *
     * @return
     */
    public List<DoctorMessageListbean> getLocalDoctorMessages() {
        Realm realm = Realm.getDefaultInstance();
        List<DoctorMessageListbean> doctorMessageListList = realm.where(DoctorMessageListbean.class).findAll();
        // null means there are no cached rows, so callers must null-check before using the result.
        if (doctorMessageListList != null && doctorMessageListList.size() > 0) {
            return doctorMessageListList;
        }
        return null;
    }

    /**
     * 获取二级数据库数据
     *
     * @return
     */
    public List<SystemMessageBean1> getLocalSystemMessages() {
        Realm realm = Realm.getDefaultInstance();
        List<SystemMessageBean1> systemMessageList = realm.where(SystemMessageBean1.class).findAll();
        TraceLog.d("取本地数据111" + systemMessageList.size());
        // An empty table gives null, the same as in the other two loaders.
        if (systemMessageList.size() > 0) {
            return systemMessageList;
        }
        return null;
    }

    /**
     * 获取一级数据库数据
     *
     * @return
     */
    public List<SystemMessageTypeBean> getLocalSystemMessageTypes() {
        Realm realm = Realm.getDefaultInstance();
        List<SystemMessageTypeBean> systemMessageBeans = realm.where(SystemMessageTypeBean.class).findAll();
        if (systemMessageBeans != null && systemMessageBeans.size() > 0) {
            return systemMessageBeans;
        }
        return null;
    }

    /**
     * 保持数据库数据  消息
     */
    public void saveDoctorMessages(List<DoctorMessageListbean> doctorMessageLists) {
        Realm realm = Realm.getDefaultInstance();
        // The delete and copy run in one transaction, so the table is replaced as a whole. Rows
        // missing from the new list disappear, and readers never see a half-written table.
        realm.beginTransaction();
        realm.delete(DoctorMessageListbean.class);
        // copyToRealm writes copies, so later changes to the passed beans are not saved.
        realm.copyToRealm(doctorMessageLists);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * 保持数据库数据
     */
    public void saveSystemMessages(List<SystemMessageBean1> systemMessageBeans) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(SystemMessageBean1.class);
        TraceLog.d("数据大小2" + systemMessageBeans.size());
        realm.copyToRealm(systemMessageBeans);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * .保持数据库数据
     */
    public void saveSystemMessageTypes(List<SystemMessageTypeBean> systemMessageTypeBeans) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // As in the other save methods, every existing row of this type is deleted before the new
        // list is written.
        realm.delete(SystemMessageTypeBean.class);
        realm.copyToRealm(systemMessageTypeBeans);
        realm.commitTransaction();
        realm.close();
    }
}
