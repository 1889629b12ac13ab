/*
 * Callback that hands an implementer a selected hospital record plus a doctor name.
 */
package app.ui.callbacks;

import solrato.mvp_entitybean.inquiry.InquiryListHospitalCallbackBean;

public interface HospitalSelectListener {
    void onHospitalSelected(InquiryListHospitalCallbackBean.DataBean.RecordsBean recordsBean,String doctorName);
}
