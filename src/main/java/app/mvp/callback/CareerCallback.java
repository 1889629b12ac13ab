/*
 * Listener for four results, each as its own bean: an uploaded file, updated doctor information, a
 * career-experience update bean and a NoDataBean.
 */
package app.mvp.callback;

import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.doctor.DoctorInfoCallbackBean;
import solrato.mvp_entitybean.doctor.DoctorCareerExperienceWhetherUpdateBean;
import solrato.mvp_entitybean.doctor.UploadFileBean;

public interface CareerCallback {

  void onUpload(UploadFileBean callbackBean);

  void onDoctorUpdate(DoctorInfoCallbackBean callbackBean);

  void onCareerUpdate(DoctorCareerExperienceWhetherUpdateBean callbackBean);

  void onCareerNoData(NoDataBean callbackBean);
}
