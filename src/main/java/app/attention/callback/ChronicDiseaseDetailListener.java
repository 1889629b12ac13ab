/*
 * Callback for the chronic disease detail request, which reuses ChronicDiseaseDateBean as its
 * result type.
 */
package app.attention.callback;

import solrato.mvp_entitybean.attention.ChronicDiseaseDateBean;

public interface ChronicDiseaseDetailListener {


    /**
     * 请求慢病详情
     */
    void onChronicDiseaseDetail(ChronicDiseaseDateBean chronicDiseaseDateBean);


}
