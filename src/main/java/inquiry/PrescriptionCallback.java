/*
 * Single-method interface that delivers a prescription request's successful result.
 */
package inquiry;

import solrato.mvp_entitybean.inquiry.PrescriptionCallBackBean;

public interface PrescriptionCallback {

    //访问成功结果
    void callBackPrescription(PrescriptionCallBackBean prescriptionCallBack);

}
