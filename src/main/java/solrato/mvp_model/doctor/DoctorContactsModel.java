/*
 * Requests the phone contact list for a user id in one asynchronous call through SystemApiHolder.
 * The call runs on a new thread, and the reply, or a code -1 bean made from the error, goes to the
 * stored ContactsCallback on the Android main thread.
 */
package solrato.mvp_model.doctor;

import app.api.SystemApiHolder;

import app.mvp.callback.ContactsCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import solrato.log.LogHelper;
import solrato.mvp_entitybean.doctor.ContactsPhoneBean;

/**
 * 获取手机通讯录
 */
public class DoctorContactsModel {

    /**
     * Receives every contacts result through onContactsPhone. It must be non-null, because results
     * are passed to it without a check.
     */
    private ContactsCallback view;

    public DoctorContactsModel(ContactsCallback view) {
        this.view = view;
    }



    /**
     * userId is forwarded as it is. Note that account comes before token here, the reverse
     * of the chronic-disease calls.
     */
    public void getContactsPhone(String account, String token, String userId) {
        SystemApiHolder.getInstance().getContactPhoneList( account,  token, userId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ContactsPhoneBean>() {
                    @Override
                    public void call(ContactsPhoneBean reginBean) {
                        view.onContactsPhone(reginBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Logged under the tag requestLogin, which DoctorModel also uses, so the
                        // tag on its own does not identify this request.
                        LogHelper.logInfo("requestLogin   异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        //异常
                        ContactsPhoneBean contactsPhoneBean = new ContactsPhoneBean();
                        contactsPhoneBean.setCode(-1);
                        contactsPhoneBean.setMessage(throwable.getMessage());
                        view.onContactsPhone(contactsPhoneBean);


                    }
                });
    }

}
