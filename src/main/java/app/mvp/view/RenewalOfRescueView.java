/*
 * Callback for a rescue-renewal result. AttentionDetailView declares the same method.
 */
package app.mvp.view;

import solrato.mvp_entitybean.attention.RenewalofRescue;

public interface RenewalOfRescueView {
    void onRenewalOfRescue(RenewalofRescue renewalofRescue);
}
