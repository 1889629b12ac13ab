/*
 * Callback delivering ECG data as an ElectronicBean with code and message.
 */
package app.attention.callback;

import solrato.realm.bean.ElectronicBean;

/**
 * 心电数据
 */

public interface ElectronicListener {

    void onElectronicData(int code, String message, ElectronicBean electronicBean);
}
