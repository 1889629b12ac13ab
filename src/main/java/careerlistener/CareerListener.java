package careerlistener;

import solrato.mvp_entitybean.doctor.DoctorCacheCareerExperienceCallbackBean;
import solrato.mvp_entitybean.doctor.DoctorInfoCallbackBean;

/**
 * 职业经历列表条目点击
 */
public interface CareerListener {

    /**
     * 点击职业经历
     */
    void onCareerClick(DoctorInfoCallbackBean.DataBean.DoctorDetailedInfosBean careerExperience);

    /**
     * 点击缓存的职业经历
     */
    void onCacheCareerClick(DoctorCacheCareerExperienceCallbackBean.DataBean careerExperience);
}
