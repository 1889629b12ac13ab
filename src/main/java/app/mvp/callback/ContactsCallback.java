/*
 * Delivers contact phone data to a listener as one ContactsPhoneBean.
 */
package app.mvp.callback;

import solrato.mvp_entitybean.doctor.ContactsPhoneBean;

public interface ContactsCallback {
    void onContactsPhone(ContactsPhoneBean callbackBean);
}
