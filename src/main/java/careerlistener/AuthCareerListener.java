/*
 * Receives the career-experience entry a user tapped on the authentication information page.
 */
package careerlistener;

import solrato.mvp_entitybean.doctor.DoctorInfoCallbackBean;

/**
 * 认证信息页职业经历条目点击
 */
public interface AuthCareerListener {

    void onAuthCareerClick(DoctorInfoCallbackBean.DataBean.DoctorDetailedInfosBean careerExperience);
}
