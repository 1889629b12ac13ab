/*
 * Receives contacts phone results as a code, a message and a bean.
 */
package mitedex;

import solrato.mvp_entitybean.doctor.ContactsPhoneBean;

public interface ContactsPhoneCallback {

    void onContactsPhoneLoaded(int code, String msg, ContactsPhoneBean callbackBean);
}
