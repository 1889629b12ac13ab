/*
 * Presenter for a list of electronic photos. queryPhotos and removePhoto read the stored account
 * and token and pass them to an ElectronicPhotoModel created with this presenter. Results arrive
 * through the ElectronicPhotoView callbacks, and each one forwards its bean unchanged to the
 * ElectronicPhotosCallback view.
 */
package electronic;

import android.content.Context;

import app.view.contract.ElectronicPhotoView;
import viewcallback.ElectronicPhotosCallback;
import solrato.mvp_entitybean.base.NotDataResponseBean;
import solrato.mvp_model.electronic.ElectronicPhotoModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.realm.bean.ElectronicPhotosBean;
import solrato.utilpackage.PreferenceUtil;

public class ElectronicPhotosPresenter extends BasePresenter implements ElectronicPhotoView {

    private ElectronicPhotoModel model;
    private ElectronicPhotosCallback view;


    public ElectronicPhotosPresenter(Context context, ElectronicPhotosCallback view) {
        this.context = context;
        this.view = view;
        model = new ElectronicPhotoModel(this);
    }

    /**
     * Requests the photo list for typeId; isTrader is passed through as an int.
     */
    public void queryPhotos(String typeId, int isTrader) {
        String phoneNum = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        model.loadPhotoList(phoneNum, token, typeId, isTrader);
    }

    /**
     * Deletes a single photo identified by picId.
     */
    public void removePhoto(String picId) {
        String phoneNum = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        model.deletePhoto(phoneNum, token, picId);
    }

    @Override
    public void onPhotoList(ElectronicPhotosBean electronicPhotosBean) {
        view.onPhotosResult(electronicPhotosBean);
    }

    /**
     * Relays the NotDataResponseBean to the view's onDeleteResult.
     */
    @Override
    public void onPhotoDeleted(NotDataResponseBean notDataResponseBean) {
        view.onDeleteResult(notDataResponseBean);
    }
}
