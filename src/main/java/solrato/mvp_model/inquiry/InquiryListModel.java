/*
 * Loads inquiry lists and updates a task inquiry's status, sending every outcome to the
 * InquiryListCallback given at construction. Task inquiries go through SystemApiHolder with int
 * paging, and internet hospital lists go through DoctorApiHolder with String paging arguments.
 * Each request runs on a new thread with its callback on the Android main thread, and any
 * Throwable becomes a bean with code -1 and the exception message. The two hospital list methods
 * make the same request and differ only in the callback they report to, so the view can route the
 * two replies differently.
 */
package solrato.mvp_model.inquiry;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.base.NotDataResponseBean;
import solrato.mvp_entitybean.inquiry.InquiryListCallbackBean;
import solrato.mvp_entitybean.inquiry.InquiryListHospitalCallbackBean;

import inquiry.InquiryListCallback;

import app.api.DoctorApiHolder;
import app.api.SystemApiHolder;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Discription:问诊列表页model
 **/
public class InquiryListModel {

    /**
     * Shared by all four methods; each request reports to exactly one of its methods.
     */
    private InquiryListCallback callback;

    public InquiryListModel(InquiryListCallback callback) {
        this.callback = callback;
    }

    /**
     * 任务问诊列表
     */
    public void requestTaskInquiryList(String account, String wearUserId, String token, int managerId, int type, int pageNo) {
        // token is a String here, and managerId, type and pageNo are passed through without
        // checks.
        SystemApiHolder.getInstance().selectDiagnoseList(account, wearUserId, token, managerId, type, pageNo)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<InquiryListCallbackBean>() {
                    @Override
                    public void call(InquiryListCallbackBean inquiryListCallbackBean) {
                        // The list bean is forwarded as received; no paging state is kept here, so
                        // the caller tracks pageNo.
                        callback.callBackInquiryList(inquiryListCallbackBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TraceLog.debug("任务问诊列表网络请求异常-----" + throwable.getMessage());
                        throwable.printStackTrace();
                        InquiryListCallbackBean notDataResponseBean = new InquiryListCallbackBean();
                        notDataResponseBean.setCode(-1);
                        notDataResponseBean.setMessage(throwable.getMessage());
                        callback.callBackInquiryList(notDataResponseBean);
                    }
                });
    }

    /**
     * 任务问诊状态更新
     */
    public void updateTaskInquiryStatus(String account, String token, String diagnoseId, int type) {
        // Same status call as InquiryDetailModel.updateInquiryStatus, but the outcome goes to
        // callBackInquiryListNoData.
        SystemApiHolder.getInstance().agreeOrCancelDiagnose(account, token, diagnoseId, type)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NotDataResponseBean>() {
                    @Override
                    public void call(NotDataResponseBean notDataResponseBean) {
                        callback.callBackInquiryListNoData(notDataResponseBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TraceLog.debug("任务问诊状态更新 请求异常-----" + throwable.getMessage());
                        throwable.printStackTrace();
                        NotDataResponseBean notDataResponseBean = new NotDataResponseBean();
                        notDataResponseBean.setCode(-1);
                        notDataResponseBean.setMessage(throwable.getMessage());
                        callback.callBackInquiryListNoData(notDataResponseBean);
                    }
                });
    }

    //互联网医院问诊列表

    /**
     * 互联网医院获取接诊列表
     */
    public void requestHospitalInquiryList(String userId, int accountId, String doctorIds, String curPage, String pageSize, String type) {
        // pageSize and type are Strings here, unlike the int paging used for task inquiries.
        DoctorApiHolder.getInstance().inquiryByStatus(userId, accountId, doctorIds, curPage, pageSize, type).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<InquiryListHospitalCallbackBean>() {
                    @Override
                    public void call(InquiryListHospitalCallbackBean inquiryHospitalListCallbackBean) {
                        // curPage is also a String and is sent as given; no next-page value is
                        // computed here.
                        callback.callBackInquiryHospitalList(inquiryHospitalListCallbackBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Both hospital list methods log the same text on failure, so the log does
                        // not show which of the two failed.
                        TraceLog.debug("互联网医院请求接诊列表 请求异常-----" + throwable.getMessage());
                        throwable.printStackTrace();
                        InquiryListHospitalCallbackBean inquiryHospitalListCallbackBean = new InquiryListHospitalCallbackBean();
                        inquiryHospitalListCallbackBean.setCode(-1);
                        inquiryHospitalListCallbackBean.setMsg(throwable.getMessage());
                        callback.callBackInquiryHospitalList(inquiryHospitalListCallbackBean);
                    }
                });
    }


    /**
     * 互联网医院请求接诊列表
     */
    public void requestHospitalInquiryListAgain(String userId, int accountId, String doctorIds, String curPage, String pageSize, String type) {
        // Makes the same request with the same arguments as requestHospitalInquiryList; only the
        // destination of the reply differs.
        DoctorApiHolder.getInstance().inquiryByStatus(userId, accountId, doctorIds, curPage, pageSize, type).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<InquiryListHospitalCallbackBean>() {
                    @Override
                    public void call(InquiryListHospitalCallbackBean inquiryHospitalListAgainCallbackBean) {
                        // Both the reply and the code -1 fallback go to
                        // callBackInquiryHospitalRefresh, never to callBackInquiryHospitalList.
                        callback.callBackInquiryHospitalRefresh(inquiryHospitalListAgainCallbackBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TraceLog.debug("互联网医院请求接诊列表 请求异常-----" + throwable.getMessage());
                        throwable.printStackTrace();
                        InquiryListHospitalCallbackBean inquiryHospitalListAgainCallbackBean = new InquiryListHospitalCallbackBean();
                        inquiryHospitalListAgainCallbackBean.setCode(-1);
                        inquiryHospitalListAgainCallbackBean.setMsg(throwable.getMessage());
                        callback.callBackInquiryHospitalRefresh(inquiryHospitalListAgainCallbackBean);
                    }
                });

    }

}
