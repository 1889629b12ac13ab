/*
 * Reports three doctor steps, each as a code, a message and a bean: loading doctor info, uploading
 * a file and submitting doctor info.
 */
package mitedex;

import solrato.mvp_entitybean.doctor.DoctorInfoCallbackBean;
import solrato.mvp_entitybean.doctor.UploadFileBean;

public interface DoctorFileCallback {

    void onDoctorLoaded(int code, String msg, DoctorInfoCallbackBean callbackBean);

    void onFileUploadResult(int code, String msg, UploadFileBean bean);

    void onDoctorSubmitted(int code, String msg, DoctorInfoCallbackBean submitCallbackBean);
}
