/*
 * Reads and updates consultation settings through SystemApiHolder and reports to the
 * ConsultingCallback given at construction. Reading delivers a ConSultingCallbean to onConsulting,
 * while updating delivers a NoDataBean to onConsultingNoData, so the callback can tell the two
 * operations apart. Each request runs on a new thread and delivers on the Android main thread. Any
 * error becomes a code -1 bean carrying the throwable's message.
 */
package solrato.mvp_model.personal;

import app.api.SystemApiHolder;

import personal.callbacks.ConsultingCallback;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import solrato.log.LogHelper;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.personal.ConSultingCallbean;

/**
 * @Description: 请求我的咨询设置
 */
public class ConsultingSettingModel {
    /**
     * Shared by both requests and set once in the constructor.
     */
    private ConsultingCallback view;

    public ConsultingSettingModel(ConsultingCallback view) {
        this.view = view;
    }

    /*请求网络*/
    public void requestMyConsultationSetting(String account, String token, int managerId) {
        // The arguments are given to getConsultationSetting in the order token, account.
        SystemApiHolder.getInstance()
                .getConsultationSetting(token, account, managerId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ConSultingCallbean>() {
                    @Override
                    public void call(ConSultingCallbean consulttingSettingBean) {
                        // The server reply is passed unchanged to onConsulting on the main thread.
                        view.onConsulting(consulttingSettingBean);
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        //如果接口出现异常，返回code=-1
                        LogHelper.logInfo("requestMyConsultationSetting   异常：" + t.getMessage());
                        t.printStackTrace();
                        // Only code and message are set, so any settings fields in this bean keep
                        // their defaults; onConsulting must check the code before reading them.
                        ConSultingCallbean removeReminderServalCallBean = new ConSultingCallbean();
                        removeReminderServalCallBean.setCode(-1);
                        removeReminderServalCallBean.setMessage(t.getMessage());
                        view.onConsulting(removeReminderServalCallBean);
                    }
                });
    }

    /**
     * 修改设置信息
     */
    public void requestUpdateSettings(String account, String token, int managerId, String consultFee,
                                      String inquiryFee, int consultOpen, int inquiryOpen) {
        // All the fee and flag values are sent unchanged. consultFee and inquiryFee are not checked
        // against each other here.
        SystemApiHolder.getInstance()
                .separateUpdateConsultSetting(account, token, managerId, consultFee, inquiryFee, consultOpen, inquiryOpen)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NoDataBean>() {
                    @Override
                    public void call(NoDataBean serviceCategoryBean) {
                        // The update result goes to onConsultingNoData, separate from the read
                        // path's onConsulting.
                        view.onConsultingNoData(serviceCategoryBean);
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        //如果接口出现异常
                        LogHelper.logInfo("requestupdateSettings   异常：" + t.getMessage());
                        t.printStackTrace();
                        // A failed update reaches the same onConsultingNoData method, marked by
                        // code -1, and the message may be null.
                        NoDataBean removeReminderServalCallBean = new NoDataBean();
                        removeReminderServalCallBean.setCode(-1);
                        removeReminderServalCallBean.setMessage(t.getMessage());
                        view.onConsultingNoData(removeReminderServalCallBean);
                    }
                });
    }
}
