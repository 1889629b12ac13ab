/*
 * Submits new or repeated feedback through FeedbackModel using the stored account and token. It
 * turns the model's bean into a code, a zero and a message for FeedbackView.
 */
package app.personal.presenter;

import android.content.Context;

import personal.callbacks.SubmitFeedbackCallback;
import views.FeedbackView;
import solrato.mvp_entitybean.personal.SubmitFeedbackInfoCallbackBean;
import solrato.mvp_model.personal.FeedbackModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

public class FeedbackPresenter extends BasePresenter implements SubmitFeedbackCallback {
    private FeedbackView view;
    private FeedbackModel model;

    public FeedbackPresenter(Context mContext, FeedbackView view) {
        this.context = mContext;
        this.view = view;
        this.model = new FeedbackModel(this);
    }

    /**
     * 提交意见反馈
     *
     * @param bean 返回值
     */
    @Override
    public void onSubmitFeedback(SubmitFeedbackInfoCallbackBean bean) {
        // Only codes 100 and 200 reach the view; any other code is dropped, so the view gets no
        // call for it. Both cases send the same arguments, with the middle value fixed at 0. For
        // example, code 200 with message "ok" becomes onSubmitFeedback(200, 0, "ok").
        switch (bean.getCode()) {
            case 100:
                view.onSubmitFeedback(bean.getCode(), 0, bean.getMessage());
                break;
            case 200:
                view.onSubmitFeedback(bean.getCode(), 0, bean.getMessage());
                break;
        }
    }

    /**
     * 发起反馈
     *
     * @param managerId 醫生ID
     * @param title     標題
     * @param content   內容
     */
    public void submitFeedback(int managerId, String title, String content) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");

        model.requestSubmitFeedback(account, token, managerId, title, content);
    }

    /**
     * 发起再次反馈
     *
     * @param managerId 醫生ID
     * @param title     標題
     * @param content   內容
     */
    public void updateFeedback(int managerId, String title, String content) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");

        // Takes the same inputs as submitFeedback; the only difference is the model method it
        // calls.
        model.requestSubmitFeedbackAgain(account, token, managerId, title, content);
    }
}
