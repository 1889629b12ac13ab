/*
 * Callback interface with nine methods, each taking one response bean. They cover user messages,
 * wear-user bind status, message lists and refresh data, statistics, app audit status, complaint
 * feedback, OSS parameters and a generic no-data result. An implementer must handle all nine.
 */
package lorderix;

import solrato.mvp_entitybean.attention.APPAuditCallbackBean;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.leavingamessage.UserLeavingAMessageBean;
import solrato.mvp_entitybean.leavingamessage.UserLeavingIsBindBean;
import solrato.mvp_entitybean.leavingamessage.UserLeavingRefreshBean;
import solrato.mvp_entitybean.leavingamessage.UserMessageListBean;
import solrato.mvp_entitybean.personal.OSSParameterCallbackBean;
import solrato.mvp_entitybean.statistic.StatisticDataCallbackBean;

public interface LordeRixCallback {
    void onLordeRix(UserLeavingAMessageBean userLeavingAMessageBean);

    /**
     * onNoDataResult and callbackComplaintUser both take a NoDataBean, so an implementation can
     * tell them apart only by which method was called.
     */
    void onNoDataResult(NoDataBean noDataBean);

    void callbackWearUserIsBind(UserLeavingIsBindBean userLeavingIsBindBean);

    void onMessageList(UserMessageListBean userMessageListBean);

    void onLeavingRefresh(UserLeavingRefreshBean userLeavingRefreshBean);

    void onStatisticData(StatisticDataCallbackBean statisticDataCallbackBean);  //统计数据回调

    void callbackAPPAudit(APPAuditCallbackBean appAuditCallbackBean);   //APP审核状态回调

    void callbackComplaintUser(NoDataBean bean);   //用户举报反馈

    void onOssParameters(OSSParameterCallbackBean ossParameterCallbackBean);//  OSS参数回调
}
