package views;

import solrato.mvp_entitybean.attention.APPAuditCallbackBean;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.leavingamessage.UserLeavingAMessageBean;
import solrato.mvp_entitybean.leavingamessage.UserLeavingIsBindBean;
import solrato.mvp_entitybean.leavingamessage.UserLeavingRefreshBean;
import solrato.mvp_entitybean.leavingamessage.UserMessageListBean;
import solrato.mvp_entitybean.personal.OSSParameterCallbackBean;

/**
 * 留言板界面（留言会话列表、留言详情）
 */
public interface LeavingMessageView {

    //留言详情
    void callbackLeavingaMessageinfo(UserLeavingAMessageBean userLeavingAMessageBean);

    //发送留言结果
    void callbackLordeRix(int code, String message);

    //留言会话列表
    void callbackLeavingaListMessageinfo(int code, String message, UserMessageListBean userMessageListBean);

    //删除留言结果
    void callbackdeltetMessage(int code, String message);

    //用户是否绑定中
    void callbackWearUserIsBind(UserLeavingIsBindBean userLeavingIsBindBean);

    //是否有新留言
    void callbackLeavingaMessageIsRefresh(UserLeavingRefreshBean userLeavingRefreshBean);

    //举报用户结果
    void callbackComplaintUser(NoDataBean noDataBean);

    //APP审核状态
    void callbackAPPAudit(APPAuditCallbackBean appAuditCallbackBean);

    //OSS参数
    void callbackOSSParameter(OSSParameterCallbackBean ossParameterCallbackBean);
}
