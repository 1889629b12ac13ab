package callback;

import java.util.ArrayList;

import solrato.mvp_entitybean.personal.SystemMessageInfoListCallbackBean;
import solrato.mvp_entitybean.personal.SystemMessagetypeListCallbackBean;
import solrato.realm.bean.DoctorMessageListbean;

/**
 * 消息页面接收 MessagePresenter 的结果
 */
public interface LaunchCallback {
    //一级消息类型
    void showSystemMessageTypes(int code, String message, SystemMessagetypeListCallbackBean bean);

    //二级消息列表
    void showSystemMessageInfo(int code, String message, SystemMessageInfoListCallbackBean bean);

    //医生消息列表
    void showMessageList(int code, String message, ArrayList<DoctorMessageListbean> messageList, boolean hasNextPage);

    //消息删除
    void showMessageUpdateResult(int code, String message);

    //消息清空
    void showMessageClearResult(int code, String message);

    //消息置为已读
    void onMessageStatusUpdated(int code, String message);
}
