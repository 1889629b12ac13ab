/*
 * Presenter for the inquiry list. Its request methods read the stored token, plus the account for
 * the manager and status calls, log their arguments and call InquiryListModel. The four callBack
 * overrides hand the model's beans to InquiryListView, and the model is created in the constructor
 * with this presenter as its callback. The two hospital list requests take the same parameters and
 * differ only in the model method they call. Hospital-list and hospital-refresh results go to
 * different view methods.
 */
package inquiry.presenter;

import static solrato.log.TraceLog.debug;

import android.content.Context;

import inquiry.InquiryListCallback;
import view.InquiryListView;
import solrato.mvp_entitybean.base.NotDataResponseBean;
import solrato.mvp_entitybean.inquiry.InquiryListCallbackBean;
import solrato.mvp_entitybean.inquiry.InquiryListHospitalCallbackBean;
import solrato.mvp_model.inquiry.InquiryListModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

/**
 * 接诊列表请求数据与回调数据处理
 */

public class InquiryListPresenter extends BasePresenter implements InquiryListCallback {

    private InquiryListModel model;//接诊列表Model
    private InquiryListView view;//View层



    //接诊列表的构造方法
    public InquiryListPresenter(Context context, InquiryListView view) {
        // Context goes into the BasePresenter field, and the view is kept for every callback.
        this.context = context;//上下文
        this.view = view;//view接口
        //接诊列表的Model类
        model = new InquiryListModel(this);
    }


    /**
     * 获取到接诊列表数据成功回调
     *
     * @param callBackBean
     */
    @Override
    public void callBackInquiryHospitalList(InquiryListHospitalCallbackBean callBackBean) {
        view.onInquiryListLoaded(callBackBean);
    }

    @Override
    public void callBackInquiryListNoData(NotDataResponseBean callbackBean) {
        // No-data responses reach the view as a failure carrying the server code and message.
        view.onInquiryRequestFailed(callbackBean.getCode(), callbackBean.getMessage());
    }

    //获取列表咨询信息回调接口
    @Override
    public void callBackInquiryList(InquiryListCallbackBean callBackBean) {
        // Code and message are passed separately, alongside the full bean.
        view.onInquiryCountLoaded(callBackBean.getCode(), callBackBean.getMessage(), callBackBean);
    }

    @Override
    public void callBackInquiryHospitalRefresh(InquiryListHospitalCallbackBean callBackBean) {
        // Refresh results of the same bean type go to the pending-count method rather than to
        // onInquiryListLoaded.
        view.onPendingCountLoaded(callBackBean);
    }


    //获取接诊列表数据分页加载
    public void requestInquiryList(int wearUserId, String pageNo, String size, String inquiryType, String source) {
        String token = PreferenceUtil.getDoctorString("token");
        debug("\u8bf7\u6c42,\u63a5\u8bca\u5217\u8868\uff1a"+wearUserId);
        debug("\u8bf7\u6c42,\u63a5\u8bca\u5217\u8868,\u9875\u7801\uff1a"+pageNo);
        debug("\u8bf7\u6c42,\u63a5\u8bca\u5217\u8868\uff1a"+size);
        debug("\u8bf7\u6c42,\u63a5\u8bca\u5217\u8868\uff1a"+inquiryType);
        debug("\u8bf7\u6c42,\u63a5\u8bca\u5217\u8868,\u6765\u6e90\uff1a"+source);
        // Page number and size stay Strings as given; source is only logged, and the role is fixed
        // to "doctor".
        model.requestHospitalInquiryList(token, wearUserId,"doctor", pageNo, size, inquiryType);
    }

    //获取接诊列表数据分页加载
    public void requestInquiryListBySource(int wearUserId, String pageNo, String size, String inquiryType, String source) {
        String token = PreferenceUtil.getDoctorString("token");
        debug("\u8bf7\u6c42\u63a5\u8bca\u5217\u8868,\u6765\u6e90\uff1a"+source);
        // Takes the same arguments as requestInquiryList but calls the model's Again variant; here
        // too, source is only logged.
        model.requestHospitalInquiryListAgain(token, wearUserId,"doctor", pageNo, size, inquiryType);
    }

    /**
     * 请求查询问诊列表
     */
    public void requestInquiryListByManager(int managerId, String managerUserId, int inquiryType, int pageNo) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");

        debug("\u67e5\u8be2\u95ee\u8bca\u5217\u8868account\uff1a"+account);
        debug("\u67e5\u8be2\u95ee\u8bca\u5217\u8868managerId\uff1a"+managerId);
        debug("\u67e5\u8be2\u95ee\u8bca\u5217\u8868inquiryType\uff1a"+inquiryType);
        debug("\u67e5\u8be2\u95ee\u8bca\u5217\u8868pageNo\uff1a"+pageNo);
        debug("\u67e5\u8be2\u95ee\u8bca\u5217\u8868wearUserId\uff1a"+managerUserId);

        // Unlike the hospital list calls, this one sends the account and managerUserId, with
        // inquiryType and pageNo as ints.
        model.requestTaskInquiryList(account, managerUserId, token, managerId,  inquiryType, pageNo);
    }

    /**
     * 更新任务问诊的状态
     * @param diagnoseId 问诊Id
     * @param type 状态类型
     */
    public void updateInquiryListStatus(String diagnoseId, int type)
    {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        debug("\u66f4\u65b0\u4efb\u52a1\u95ee\u8bca\u7684\u72b6\u6001account\uff1a"+account);
        debug("\u66f4\u65b0\u4efb\u52a1\u95ee\u8bca\u7684\u72b6\u6001diagnoseId\uff1a"+diagnoseId);
        debug("\u66f4\u65b0\u4efb\u52a1\u95ee\u8bca\u7684\u72b6\u6001type\uff1a"+type);
        // Sends the account, token, diagnoseId and integer status type to the model's task-status
        // update.
        model.updateTaskInquiryStatus(account, token, diagnoseId, type);
    }

}
