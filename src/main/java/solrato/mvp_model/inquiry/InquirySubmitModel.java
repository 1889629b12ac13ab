package solrato.mvp_model.inquiry;

import app.api.SystemApiHolder;

import inquiry.NoDataCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import solrato.mvp_entitybean.attention.NoDataBean;

/**
 * Model that submits a completed inquiry. The result always reaches the presenter through
 * callBackNoData, whether the request succeeds or fails.
 */
public class InquirySubmitModel {
    private NoDataCallback presenter;

    public InquirySubmitModel(NoDataCallback loginCallback) {
        presenter = loginCallback;
    }


    /**
     * 添加问诊页面提交问诊请求接口
     */
    public void submitInquiry(String mainDesc, String secondaryDesc, String goodDesc,
                              String goodImgUrl, String fcsonIds, String secludeFriendIds,
                              String selectFirend, String contacterName, String contacterId,
                              String privatePhoto, String endTimeStr, String inquiryDateStr,
                              String recordIds, String queueNum, String subsysCode, String pvId) {

        // All sixteen strings are forwarded in this exact order. Their positions must match the
        // parameter order of addInquiry, because every argument is a String and a swap would still
        // compile.
        SystemApiHolder.getInstance().insertDiagnoseChineseOrWest(mainDesc, secondaryDesc,
                goodDesc, goodImgUrl, fcsonIds,
                secludeFriendIds, selectFirend, contacterName, contacterId, privatePhoto,
                endTimeStr, inquiryDateStr, recordIds, queueNum, subsysCode, pvId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 订阅者
                .subscribe(new Action1<NoDataBean>() {
                    // 请求成功
                    @Override
                    public void call(NoDataBean noDataBean) {
                        // 回调presenter
                        presenter.callBackNoData(noDataBean);
                    }
                }, new Action1<Throwable>() {
                    // 请求异常，错误回调函数
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // A failed request is reported as a NoDataBean with code -1 and the
                        // exception message. Callers can treat -1 as a client-side failure rather
                        // than a server response.
                        NoDataBean noDataBean = new NoDataBean();
                        noDataBean.setCode(-1);
                        noDataBean.setMessage(throwable.getMessage());
                        // 回调presenter
                        presenter.callBackNoData(noDataBean);
                    }
                });
    }
}
