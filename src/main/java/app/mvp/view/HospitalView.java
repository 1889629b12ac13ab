/*
 * Callbacks that report the outcome of selecting a hospital and of adding one.
 */
package app.mvp.view;

import solrato.mvp_entitybean.attention.AddHsopitalBean;
import solrato.mvp_entitybean.attention.SelectHospitalBean;

public interface HospitalView {

    void onHospitalSelected(SelectHospitalBean selectHospitalBean);


    void onHospitalAdded(AddHsopitalBean addHsopitalBean);

}
