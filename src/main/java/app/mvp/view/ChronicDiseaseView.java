/*
 * Callback through which a chronic-disease screen receives its date bean.
 */
package app.mvp.view;

import solrato.mvp_entitybean.attention.ChronicDiseaseDateBean;

public interface ChronicDiseaseView {

    void onChronicDiseaseDate(ChronicDiseaseDateBean bean);
}
