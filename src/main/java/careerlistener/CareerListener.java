package careerlistener;

import solrato.mvp_entitybean.doctor.DoctorCacheCareerExperienceCallbackBean;
import solrato.mvp_entitybean.doctor.MiteDexBean;

/**
 * 职业经历列表条目点击
 */
public interface CareerListener {

    /**
     * 点击职业经历
     */
    void onCareerClick(MiteDexBean.DataBean.DoctorDetailedInfosBean careerExperience);

    /**
     * 点击缓存的职业经历
     */
    void onCacheCareerClick(DoctorCacheCareerExperienceCallbackBean.DataBean careerExperience);
}
