/*
 * Loads province, city and district address data: requestAddressData asks the model, the model
 * reports back to onAddressData because this presenter registered itself as its callback, and the
 * bean goes to the view unchanged.
 */
package app.doctor;

import android.content.Context;

import app.mvp.callback.AddressCallback;
import solrato.mvp_entitybean.doctor.AddressDataCallbackBean;
import solrato.mvp_model.doctor.DoctorAddressModel;
import solrato.mvp_presenter.base.BasePresenter;

/**
 * Description 省市区地址数据Presenter
 */
public class AddressPresenter extends BasePresenter implements AddressCallback {

    /**
     * The view's callback type comes from a different package than the AddressCallback this class
     * implements toward the model.
     */
    private mitedex.AddressCallback view;
    private DoctorAddressModel model;

    public AddressPresenter(Context context, mitedex.AddressCallback view) {
        this.context = context;
        this.view = view;
        model = new DoctorAddressModel(this);
    }

    /**
     * 请求省市区地址数据
     */
    public void requestAddressData() {
        model.getAddressData();
    }

    @Override
    public void onAddressData(AddressDataCallbackBean callbackBean) {
        view.onAddressLoaded(callbackBean);
    }
}
