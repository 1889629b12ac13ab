/*
 * Reports results of updating a doctor: updated info, a file upload with code and message, a
 * career-experience update, and a no-data response.
 */
package mitedex;

import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.doctor.DoctorInfoCallbackBean;
import solrato.mvp_entitybean.doctor.DoctorCareerExperienceWhetherUpdateBean;
import solrato.mvp_entitybean.doctor.UploadFileBean;

public interface DoctorUpdateCallback {

    void onDoctorUpdated(DoctorInfoCallbackBean doctorInfoBean);

    void onFileUploaded(int code, String msg, UploadFileBean bean);

    void onCareerExperienceUpdated(DoctorCareerExperienceWhetherUpdateBean experienceWhetherUpdateBean);

    /**
     * Receives a NoDataBean, for replies that carry no payload bean.
     */
    void onNoData(NoDataBean noDataBean);

}
