/*
 * Callback that receives the ChronicDiseaseDateBean when the chronic disease date request
 * succeeds.
 */
package app.attention.callback;

import solrato.mvp_entitybean.attention.ChronicDiseaseDateBean;

public interface ChronicDiseaseDateListener {

    //http成功请求回调
    void onChronicDiseaseDate(ChronicDiseaseDateBean chronicDiseaseDateBean);


}
