package viewcallback;

import solrato.mvp_entitybean.base.NotDataResponseBean;
import solrato.realm.bean.ElectronicPhotosBean;

/**
 * 电子档案图片MVP-V层（ElectronicPhotosPresenter的回调）
 */
public interface ElectronicPhotosCallback {

    /** 图片集合 */
    void onPhotosResult(ElectronicPhotosBean bean);

    /** 删除图片结果 */
    void onDeleteResult(NotDataResponseBean bean);
}
