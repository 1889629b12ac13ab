/*
 * Callback delivering laboratory test data as a LaboratoryBean with code and message.
 */
package app.attention.callback;

import solrato.realm.bean.LaboratoryBean;

/**
 * 化验数据
 */

public interface LaboratoryListener {

    void onLaboratoryData(int code, String message, LaboratoryBean laboratoryBean);
}
