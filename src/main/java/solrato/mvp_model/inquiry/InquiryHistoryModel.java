/*
 * Requests a wear user's inquiry history through DoctorApiHolder and hands the single resulting
 * bean to the InquiryHistoryCallback given at construction. The call runs on a new thread and the
 * callback on the Android main thread. After a Throwable, the callback instead gets a locally
 * built bean with code -1 and the exception message set through setMsg.
 */
package solrato.mvp_model.inquiry;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.inquiry.InquiryHistoryAndunAndHospBackBean;

import inquiry.InquiryHistoryCallback;

import app.api.DoctorApiHolder;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Discription:用户的历史问诊列表Model
 **/
public class InquiryHistoryModel {

    private InquiryHistoryCallback callback;

    public InquiryHistoryModel(InquiryHistoryCallback callback) {
        this.callback = callback;
    }

    /**
     * userId, accountId, wearUserId and sign are passed through unchanged. sign is neither
     * computed nor checked here, so the caller must supply it ready to use.
     */
    public void requestUserHistoryInquiryList(String userId, int accountId, String wearUserId, String sign) {
        DoctorApiHolder.getInstance().inquiryHistory(userId, accountId, wearUserId, sign).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<InquiryHistoryAndunAndHospBackBean>() {
                    @Override
                    public void call(InquiryHistoryAndunAndHospBackBean inquiryHistoryAndHospitalBackBean) {
                        callback.callBackInquiryHistory(inquiryHistoryAndHospitalBackBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TraceLog.debug("用户的历史问诊列表请求异常-----" + throwable.getMessage());
                        throwable.printStackTrace();
                        InquiryHistoryAndunAndHospBackBean backBean = new InquiryHistoryAndunAndHospBackBean();
                        backBean.setCode(-1);
                        backBean.setMsg(throwable.getMessage());
                        callback.callBackInquiryHistory(backBean);
                    }
                });
    }
}
