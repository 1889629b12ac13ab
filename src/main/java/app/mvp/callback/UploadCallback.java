/*
 * Listener with one method each for an uploaded file, a saved doctor record, loaded doctor
 * information and a NoDataBean.
 */
package app.mvp.callback;

import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.doctor.DoctorInfoCallbackBean;
import solrato.mvp_entitybean.doctor.UploadFileBean;

public interface UploadCallback {
    void onUpload(UploadFileBean callbackBean);

    void onDoctorSaved(DoctorInfoCallbackBean callbackBean);

    void onDoctor(DoctorInfoCallbackBean callbackBean);

    void onNoData(NoDataBean callbackBean);
}
