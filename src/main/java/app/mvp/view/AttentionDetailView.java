/*
 * Callback contract through which an attention-detail screen receives its loaded data, a failure,
 * or a rescue-renewal result.
 */
package app.mvp.view;

import solrato.mvp_entitybean.attention.AttentionDetailCallbackBean;
import solrato.mvp_entitybean.attention.RenewalofRescue;

public interface AttentionDetailView {

    void onAttentionDetailLoaded(AttentionDetailCallbackBean attentionDetailCallbackBean);

    /**
     * Failure arrives in the same bean type as success, not as an exception.
     */
    void onAttentionDetailFailed(AttentionDetailCallbackBean attentionDetailCallbackBean);

    void onRenewalOfRescue(RenewalofRescue renewalofRescue);

}
