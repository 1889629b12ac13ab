/*
 * Receives the address data bean once it has loaded.
 */
package mitedex;

import solrato.mvp_entitybean.doctor.AddressDataCallbackBean;

public interface AddressCallback {

    void onAddressLoaded(AddressDataCallbackBean callbackBean);
}
