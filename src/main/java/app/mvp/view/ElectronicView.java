/*
 * Callback that delivers an electronic bean to its view.
 */
package app.mvp.view;

import solrato.realm.bean.ElectronicBean;

public interface ElectronicView {
    void onElectronic(ElectronicBean bean);
}
