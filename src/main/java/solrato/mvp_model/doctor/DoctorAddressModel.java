/*
 * Fetches area data in one asynchronous request. The Observable from SystemApiHolder runs on a new
 * thread, and its result, or a code -1 bean built from the error, is delivered on the Android main
 * thread to the stored AddressCallback.
 */
package solrato.mvp_model.doctor;

import app.api.SystemApiHolder;

import app.mvp.callback.AddressCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import solrato.log.LogHelper;
import solrato.mvp_entitybean.doctor.AddressDataCallbackBean;

/**
 * 获取地址数据
 */
public class DoctorAddressModel {

    private AddressCallback view;

    public DoctorAddressModel(AddressCallback view) {
        this.view = view;
    }

    /**
     * 获取地址数据
     */
    public void getAddressData() {
        // Takes no account or token, unlike the other requests in these models. Each call starts
        // its own thread, so repeated calls run at the same time and their replies may arrive in
        // any order.
        SystemApiHolder.getInstance().getAreaData()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AddressDataCallbackBean>() {
                    @Override
                    public void call(AddressDataCallbackBean reginBean) {
                        view.onAddressData(reginBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogHelper.logInfo("requestAddressData   异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        //异常
                        AddressDataCallbackBean addressDataCallbackBean = new AddressDataCallbackBean();
                        addressDataCallbackBean.setCode(-1);
                        addressDataCallbackBean.setMessage(throwable.getMessage());
                        view.onAddressData(addressDataCallbackBean);


                    }
                });
    }
}
