/*
 * Callback that receives a single PageListBean nested in ChronicDiseaseDateBean data.
 */
package healthreport;

import solrato.mvp_entitybean.attention.ChronicDiseaseDateBean;

public interface ChronicDiseasePageListener {
    void onPageListLoaded(ChronicDiseaseDateBean.DataBean.PageListBean pageListBean);
}
