/*
 * Delivers address data to a listener as one AddressDataCallbackBean.
 */
package app.mvp.callback;

import solrato.mvp_entitybean.doctor.AddressDataCallbackBean;

public interface AddressCallback {
    void onAddressData(AddressDataCallbackBean callbackBean);
}
