/*
 * Callback contract for loaders of doctor-related data. There is one method per result type, each
 * given the loaded bean, so an implementer can update its screen when that load finishes.
 */
package mitedex;

import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.doctor.DoctorCacheCareerExperienceCallbackBean;
import solrato.mvp_entitybean.doctor.DoctorInfoCallbackBean;
import solrato.mvp_entitybean.doctor.DoctorDepartmentCallBackBean;
import solrato.mvp_entitybean.doctor.DoctorTagCallBackBean;
import solrato.mvp_entitybean.doctor.DoctorTitleCallBackBean;

/**
 * Each loader reports a code and a message along with its bean. Career experience is delivered
 * from cache, with neither a code nor a message.
 */
public interface DoctorCallback {

    /**
     * In every status-carrying method the code and message come before the bean, so an implementer
     * can test the code first and then read the bean as payload.
     */
    void onDepartmentLoaded(int code, String msg, DoctorDepartmentCallBackBean callbackBean);

    void onDoctorLoaded(int code, String msg, DoctorInfoCallbackBean callbackBean);

    void onNoDataLoaded(int code, String msg, NoDataBean noDataBean);

    void onTitleLoaded(int code, String msg, DoctorTitleCallBackBean callbackBean);

    void onTagLoaded(int code, String msg, DoctorTagCallBackBean callbackBean);

    void onCareerExperienceLoaded(DoctorCacheCareerExperienceCallbackBean cacheCareerExperienceCallbackBean);
}
