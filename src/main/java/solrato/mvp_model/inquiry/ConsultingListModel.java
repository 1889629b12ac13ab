/*
 * Fetches one page of consultations through SystemApiHolder and delivers it to the
 * ConsultationListCallback given at construction. The request runs on a new thread, and
 * callBackConsultationList runs on the Android main thread. It is called once per request, either
 * with the server's bean or with a locally built bean holding code -1 and the exception message.
 */
package solrato.mvp_model.inquiry;

import app.api.SystemApiHolder;

import inquiry.ConsultationListCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.inquiry.ConsultationListCallbackBean;

/**
 * Discription:咨询列表model
 **/
public class ConsultingListModel {

    private ConsultationListCallback callback;

    public ConsultingListModel(ConsultationListCallback callback) {
        this.callback = callback;
    }

    /**
     * Requests one page of consultations for the given managerId; pageNo and pageSize are passed
     * through without checks.
     */
    public void requestConsultingList(String account, String token, int managerId, int pageNo, int pageSize) {
        SystemApiHolder.getInstance().getConsultationList(account, token, managerId, pageNo, pageSize).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ConsultationListCallbackBean>() {
                    @Override
                    public void call(ConsultationListCallbackBean consultationListCallbackBean) {
                        // The page is forwarded as received; no paging state is kept here, so the
                        // caller tracks pageNo for the next request.
                        callback.callBackConsultationList(consultationListCallbackBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // If getMessage() is null, the text null is logged and the bean's message
                        // is null too.
                        TraceLog.debug("requestConSultingList-----" + throwable.getMessage());
                        throwable.printStackTrace();
                        ConsultationListCallbackBean consultationListCallbackBean=new ConsultationListCallbackBean();
                        consultationListCallbackBean.setCode(-1);
                        consultationListCallbackBean.setMessage(throwable.getMessage());
                        callback.callBackConsultationList(consultationListCallbackBean);
                    }
                });
    }

}
