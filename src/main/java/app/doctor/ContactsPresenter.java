/*
 * Loads a user's emergency contacts: requestContacts reads the stored account and token and passes
 * them with the user id to the model, whose result comes back through onContactsPhone and is
 * forwarded to the view.
 */
package app.doctor;

import android.content.Context;

import app.mvp.callback.ContactsCallback;
import mitedex.ContactsPhoneCallback;
import solrato.mvp_entitybean.doctor.ContactsPhoneBean;
import solrato.mvp_model.doctor.DoctorContactsModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

/**
 * Description 用户紧急联系人Presenter
 */
public class ContactsPresenter extends BasePresenter implements ContactsCallback {

    private ContactsPhoneCallback view;
    private DoctorContactsModel model;

    public ContactsPresenter(Context context, ContactsPhoneCallback view) {
        this.context = context;
        this.view = view;
        model = new DoctorContactsModel(this);
    }

    /**
     * 获取联系人列表
     *
     * @param userId 用户ID
     */
    public void requestContacts(String userId) {
        // Credentials are read from preferences on every request, so a changed login is used on
        // the next call.
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        model.getContactsPhone(account, token, userId);
    }

    @Override
    public void onContactsPhone(ContactsPhoneBean callbackBean) {
        // The view gets the code and message split out, plus the whole bean.
        view.onContactsPhoneLoaded(callbackBean.getCode(), callbackBean.getMessage(), callbackBean);
    }
}
