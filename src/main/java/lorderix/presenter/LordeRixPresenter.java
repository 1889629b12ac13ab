/*
 * Connects a message-board screen to LeavingAMessageModel. Each public query or submit method
 * reads the stored doctor account and login token, logs its arguments and hands everything to the
 * model. The model is built with this presenter as its LordeRixCallback, so results come back
 * through the overrides here, which pass them on to the LeavingMessageView. The view is set only
 * in the constructor and every override dereferences it, so it must be non-null before any result
 * arrives. The requests cover message detail and list, submission, binding and relation checks,
 * the latest message, complaints, app audit status and upload parameters.
 */
package lorderix.presenter;

import android.content.Context;

import lorderix.LordeRixCallback;
import views.LeavingMessageView;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.APPAuditCallbackBean;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.leavingamessage.UserLeavingAMessageBean;
import solrato.mvp_entitybean.leavingamessage.UserLeavingIsBindBean;
import solrato.mvp_entitybean.leavingamessage.UserLeavingRefreshBean;
import solrato.mvp_entitybean.leavingamessage.UserMessageListBean;
import solrato.mvp_entitybean.personal.OSSParameterCallbackBean;
import solrato.mvp_entitybean.statistic.StatisticDataCallbackBean;
import solrato.mvp_model.leavingamessage.LeavingAMessageModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

public class LordeRixPresenter  extends BasePresenter implements LordeRixCallback {

    /**
     * Issues every request; created once in the constructor and bound to this presenter as its
     * result callback.
     */
    private LeavingAMessageModel model;
    /**
     * Set only by the constructor; each callback override calls into it without a null check.
     */
    private LeavingMessageView view;//Presenter 要操作View

    public LordeRixPresenter(Context context,LeavingMessageView view) {
        // context is not declared in this class, so this assigns the field inherited from
        // BasePresenter.
        this.context = context;
        this.view = view;
        // Passing this registers the presenter as the model's LordeRixCallback, so the model
        // reports results through the overrides below.
        model = new LeavingAMessageModel(this);
    }


//---------------------------------------------留言板的操作-----------------------------------------------



    /***
     * 查询留言详情
     * @param appUserId 登录用户ID
     */

    public void queryLeavingDetail(int doctorUserId,String wearUserId,String appUserId, int lordeRixBean) {
        // Account and token are read from preferences on every call instead of being stored in
        // fields, so a new login takes effect on the next request.
        String account=PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");//（登录Token)
        TraceLog.debug("---查询留言详情----"+account);
        TraceLog.debug("---查询留言详情----"+doctorUserId);
        TraceLog.debug("---查询留言详情----"+wearUserId);
        TraceLog.debug("---查询留言详情----"+appUserId);
        TraceLog.debug("---查询留言详情----"+lordeRixBean);
        // The arguments follow account and token in the order they arrived; lordeRixBean goes
        // last, unchanged.
        model.requestLeavingAMessage(account,token,doctorUserId,wearUserId,appUserId,lordeRixBean);
    }

    /***
     * 查询留言详情（新接口）
     * @param appUserId 登录用户ID
     */
    public void queryLeavingDetailNew(int doctorUserId,String wearUserId,String appUserId, int lordeRixBean, String extraParam) {
        String account=PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");//（登录Token)
        TraceLog.debug("---查询留言详情New----"+account);
        TraceLog.debug("---查询留言详情New----"+doctorUserId);
        TraceLog.debug("---查询留言详情New----"+wearUserId);
        TraceLog.debug("---查询留言详情New----"+appUserId);
        TraceLog.debug("---查询留言详情New----"+lordeRixBean);
        // Differs from queryLeavingDetail only in calling the model's search request and adding
        // extraParam after lordeRixBean; credential handling is the same.
        model.requestLeavingAMessageSearch(account,token,doctorUserId,wearUserId,appUserId,lordeRixBean,extraParam);
    }

    /****
     * 回调查询留言详情的数据
     * @param userLeavingAMessageBean 留言实体类
     */
    @Override
    public void onLordeRix(UserLeavingAMessageBean userLeavingAMessageBean) {
        // Forwards the bean without checking its code, so the view has to handle failure codes
        // itself.
        view.callbackLeavingaMessageinfo(userLeavingAMessageBean);
    }




    /****
     * 回调留言操作结果
     */
    @Override
    public void onNoDataResult(NoDataBean noDataBean) {
        if (noDataBean.getCode() != 200) {
            view.callbackLordeRix(noDataBean.getCode(),noDataBean.getMessage());
        } else {
            view.callbackLordeRix(noDataBean.getCode(),noDataBean.getMessage());
        }

    }




    /****
     * 查询留言列表
     */
    public void queryLeavingList(int doctorUserId, String appUserId) {
        String account=PreferenceUtil.getDoctorString("account");
        String token= PreferenceUtil.getDoctorString("token");//（登录Token)
        TraceLog.debug("---查询留言列表---"+appUserId);
        TraceLog.debug("---查询留言列表---"+doctorUserId);
        model.requestUserMessageList(account,token,doctorUserId,appUserId);

    }
    /****
     *回调查询留言列表的数据
     */
    @Override
    public void onMessageList(UserMessageListBean deleteMessageBean) {
        // Only a code of 200 passes the bean on; any other code sends null in its place. For
        // example, code 401 reaches the view as (401, message, null), so the view must null-check
        // the third argument.
        if (deleteMessageBean.getCode() != 200) {
            view.callbackLeavingaListMessageinfo(deleteMessageBean.getCode() , deleteMessageBean.getMessage(),null);
        } else {
            view.callbackLeavingaListMessageinfo(deleteMessageBean.getCode() , deleteMessageBean.getMessage(),deleteMessageBean);
        }
    }


    /****
     * 提交留言
     * @param doctorUserId 医生用户ID
     * @param appUserId 登录用户ID
     * @param leavingAMessageContent 留言内容
     * @param leavingAMessageTitle  留言标题
     * @param userType               用户类型
     */
    public void submitLeaving(int doctorUserId, String appUserId, String leavingAMessageContent, String leavingAMessageTitle, int userType) {
        String account=PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");//（登录Token)
        TraceLog.debug("提交留言----managerId"+doctorUserId);
        TraceLog.debug("提交留言----appuserID"+appUserId);
        TraceLog.debug("提交留言----content"+leavingAMessageContent);
        TraceLog.debug("提交留言----content"+leavingAMessageTitle);
        // Title, content and userType go to the model as given; nothing here checks for empty or
        // overlong text.
        model.requestLeavingAMessageOperation(account,token, doctorUserId, appUserId, leavingAMessageContent, leavingAMessageTitle, userType);
    }





    /****
     * 判断用户是否已关联用户
     */

    public void queryLeavingRelation(int doctorUserId, String wearUserId,String appUserId) {
        String account=PreferenceUtil.getDoctorString("account");
        String token= PreferenceUtil.getDoctorString("token");//（登录Token)
        // The relation check is sent through the model's statistic-data request with both user IDs
        // and the doctor ID.
        model.requestStatisticData(account,token, doctorUserId, wearUserId, appUserId);
    }
    /****
     *  回调查询用户绑定
     */
    @Override
    public void onStatisticData(StatisticDataCallbackBean statisticDataCallbackBean) {
        // Both outcomes reach the view through callbackdeltetMessage with the code and message; a
        // code of 200 also writes a debug log line.
        if (statisticDataCallbackBean.getCode() != 200) {
            view.callbackdeltetMessage(statisticDataCallbackBean.getCode(), statisticDataCallbackBean.getMessage());
        } else {
            TraceLog.debug("成功回调-----");
            view.callbackdeltetMessage(statisticDataCallbackBean.getCode(), statisticDataCallbackBean.getMessage());
        }
    }


    /****
     * 医生用户判断手环和医生是否已绑定
     * @param wearUserId  手环用户ID
     */

    public void checkWearUserBind( String wearUserId) {
        String account=PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");//（登录Token)
        TraceLog.debug("---判断是否绑定中----"+account);
        TraceLog.debug("---判断是否绑定中----"+wearUserId);
        // Besides the credentials, only the wear user ID is sent; no doctor ID is passed.
        model.requestWearUserIsBind(account,token, wearUserId);
    }
    /****
     *回调医生用户判断手环和医生是否已绑定bind
     */
    @Override
    public void callbackWearUserIsBind(UserLeavingIsBindBean userLeavingIsBindBean) {

        // The bind result is forwarded without looking at its code.
        view.callbackWearUserIsBind(userLeavingIsBindBean);

    }

    /**
     * 查询最新的一条留言记录
     * @param doctorUserId  医生用户ID
     * @param wearUserId 手环用户ID
     * @param appUserId 登录用户ID
     */
    public void queryUserLeavingStatus(int doctorUserId, String wearUserId, String appUserId) {
        String account=PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");//（登录Token)
        model.requestRefreshLeavingAMessage(account,token,doctorUserId,wearUserId,appUserId);
    }
    /****
     * 回调查询最新留言记录
     */
    @Override
    public void onLeavingRefresh(UserLeavingRefreshBean userLeavingRefreshBean) {
        // Passes the bean straight through and leaves any code check to the view.
        view.callbackLeavingaMessageIsRefresh(userLeavingRefreshBean);
    }



    /***
     * 投诉用户
     */
    public void submitDoctorComplaint(int doctorUserId, String wearUserId,String appUserId,String message){
        String account=PreferenceUtil.getDoctorString("account");
        String token= PreferenceUtil.getDoctorString("token");//（登录Token)
        TraceLog.debug("医生投诉----managerId:"+doctorUserId);
       TraceLog.debug("医生投诉----wearUserId:"+wearUserId);
       TraceLog.debug("医生投诉----appuserID:"+appUserId);
       TraceLog.debug("提交留言----message"+message);
        // The complaint text goes to the model last, after the doctor, wear user and app user IDs.
        model.requestComplaintUser(account,token,doctorUserId,wearUserId,appUserId,message);
    }

    /****
     * 回调用户投诉信息
     */
    @Override
    public void callbackComplaintUser(NoDataBean noDataBean) {
        // The view receives the whole NoDataBean and reads code and message itself, unlike
        // onNoDataResult, which unpacks them first.
        view.callbackComplaintUser(noDataBean);

    }
    /***
     *  查询app端审核状态
     * @param doctorUserId 登录用户ID
     */
    public void queryAppAudit(int doctorUserId) {
        String account=PreferenceUtil.getDoctorString("account");
        String token= PreferenceUtil.getDoctorString("token");//（登录Token)
        TraceLog.debug("查询APP审核状态----managerId:"+doctorUserId);
        // Sends only the token, the doctor ID and the fixed string "doctor" to the model.
        model.requestAPPAudit(token,doctorUserId,"doctor");
    }

    /****
     * app审核回调
     */
    @Override
    public void callbackAPPAudit(APPAuditCallbackBean aPPAuditCallbackBean) {
        view.callbackAPPAudit(aPPAuditCallbackBean);
    }


    //---------------------------------------------阿里云上传-----------------------------------------------






    /****
     *  获取阿里云上传文件所需要的参数
     */
    public void uploadOssFile(int doctorUserId) {
        String account=PreferenceUtil.getDoctorString("account");
        String token= PreferenceUtil.getDoctorString("token");//（登录Token)
        TraceLog.debug("---阿里云上传文件所需参数---"+account);
        TraceLog.debug("---阿里云上传文件所需参数---"+doctorUserId);
        // Fetches the parameters an upload needs; no file is transferred by this method.
        model.requestOSSParameter(account,token,doctorUserId);
    }
    /****
     * 回调获取阿里云上传文件所需要的参数
     */
    @Override
    public void onOssParameters(OSSParameterCallbackBean ossParameterCallbackBean) {
        // Forwards the parameter bean unchanged, with no check of its code.
        view.callbackOSSParameter(ossParameterCallbackBean);

    }






}
