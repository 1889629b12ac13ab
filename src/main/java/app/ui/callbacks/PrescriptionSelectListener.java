/*
 * Callback that delivers one selected prescription DataBean to its implementer.
 */
package app.ui.callbacks;

import solrato.mvp_entitybean.inquiry.OtherPrescriptionCallBackBean;

public interface PrescriptionSelectListener {
    void onPrescriptionSelected(OtherPrescriptionCallBackBean.DataBean dataBean);
}
