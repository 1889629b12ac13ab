/*
 * Callback through which a chronic-disease detail screen receives its date bean.
 */
package app.mvp.view;

import solrato.mvp_entitybean.attention.ChronicDiseaseDateBean;

public interface ChronicDiseaseDetailView {

    void onChronicDiseaseDetail(ChronicDiseaseDateBean bean);
}
