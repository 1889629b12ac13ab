package contacts;

import solrato.mvp_entitybean.doctor.ContactsPhoneBean;

/**
 * 通讯录回调接口
 */
public interface ContactsCallback {

    //通讯录回调
    void callBackContact(ContactsPhoneBean.DataBean.ContactsBean callBackBean);
}
