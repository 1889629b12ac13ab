/*
 * Receives the feedback submission result as one bean.
 */
package personal.callbacks;

import solrato.mvp_entitybean.personal.SubmitFeedbackInfoCallbackBean;

/****
 *  提交反馈
 */
public interface SubmitFeedbackCallback {
    void onSubmitFeedback(SubmitFeedbackInfoCallbackBean submitFeedbackInfoCallbackBean);
}
