/*
 * Callback that delivers a laboratory bean to its view.
 */
package app.mvp.view;

import solrato.realm.bean.LaboratoryBean;

public interface LaboratoryView {
    void onLaboratory(LaboratoryBean bean);
}
