/*
 * Listener for doctor profile data with one method per result bean: doctor information, a
 * modification result, a no-data result, and department, title, tag and cached career-experience
 * data.
 */
package app.mvp.callback;

import solrato.mvp_entitybean.attention.ChangeModifyCallBean;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.doctor.DoctorCacheCareerExperienceCallbackBean;
import solrato.mvp_entitybean.doctor.DoctorInfoCallbackBean;
import solrato.mvp_entitybean.doctor.DoctorDepartmentCallBackBean;
import solrato.mvp_entitybean.doctor.DoctorTagCallBackBean;
import solrato.mvp_entitybean.doctor.DoctorTitleCallBackBean;

public interface DoctorDataCallback {

  void onDoctor(DoctorInfoCallbackBean callbackBean);

  void onModify(ChangeModifyCallBean callbackBean);

  void onNoData(NoDataBean callbackBean);

  void onDepartment(DoctorDepartmentCallBackBean callbackBean);

  void onTitle(DoctorTitleCallBackBean callbackBean);

  void onTag(DoctorTagCallBackBean callbackBean);

  void onCareerExperience(DoctorCacheCareerExperienceCallbackBean callbackBean);
}
