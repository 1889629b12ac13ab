/*
 * View callbacks that deliver the electronic photo list and the result of deleting a photo.
 */
package app.view.contract;

import solrato.mvp_entitybean.base.NotDataResponseBean;
import solrato.realm.bean.ElectronicPhotosBean;

/**
 * 电子照片的View接口
 */
public interface ElectronicPhotoView {

    void onPhotoList(ElectronicPhotosBean bodyBean);
    void onPhotoDeleted(NotDataResponseBean bean);
}
