/*
 * Lists and deletes the stored electronic report images of a wearer. Both requests go through
 * SystemApiHolder on a new thread, and their results are passed on the Android main thread to the
 * ElectronicPhotoView set in the constructor. Each request reports to the view on success and on
 * failure, with a failure turned into a bean of the expected type carrying code -1 and the error
 * message.
 */
package solrato.mvp_model.electronic;

import app.api.SystemApiHolder;
import app.view.contract.ElectronicPhotoView;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import solrato.mvp_entitybean.base.NotDataResponseBean;
import solrato.realm.bean.ElectronicPhotosBean;
import solrato.log.LogHelper;

/**
 *  电子报告图片  model
 */
public class ElectronicPhotoModel {

    /**
     * The only receiver of results, set once. List and delete replies go to different methods on
     * it.
     */
    private ElectronicPhotoView photoView;

    public ElectronicPhotoModel(ElectronicPhotoView view) {
        this.photoView = view;
    }

    /**
     * 上传获取电子报告图片列表
     * @param account
     * @param token
     * @param wearUserId
     * @param cid
     */
    public void loadPhotoList(String account, String token, String wearUserId, int cid) {
        // cid is sent along with the wearer to narrow the listing. The reply comes back as an
        // ElectronicPhotosBean, which this method hands to the view without storing it.
        SystemApiHolder.getInstance().seeArchivesImgs(account, token, wearUserId,cid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ElectronicPhotosBean>() {
                    @Override
                    public void call(ElectronicPhotosBean electronicPhotosBean) {
                        // The list bean reaches the view unchecked, so an empty or failed list is
                        // judged there by its code and contents.
                        photoView.onPhotoList(electronicPhotosBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogHelper.logInfo("requestElectPhotoList   异常："+throwable.getMessage());
                        throwable.printStackTrace();
                        ElectronicPhotosBean electronicPhotosBean = new ElectronicPhotosBean();
                        electronicPhotosBean.setCode(-1);
                        // ElectronicPhotosBean takes its text through setMsg, unlike
                        // NotDataResponseBean below, which uses setMessage.
                        electronicPhotosBean.setMsg(throwable.getMessage());
                        photoView.onPhotoList(electronicPhotosBean);
                    }
                });
    }

    /**
     * 删除一组电子报告图片
     */
    public void deletePhoto(String account, String token, String erecordIds) {
        // erecordIds is a String and is sent as one value. This method does not split or check it, even
        // though a whole group is deleted.
        SystemApiHolder.getInstance().deleteArchivesImgs(account, token, erecordIds)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NotDataResponseBean>() {
                    @Override
                    public void call(NotDataResponseBean loginResponseBean) {
                        // The delete result goes to onPhotoDeleted, so a view refreshing its list
                        // after a delete must call loadPhotoList again itself.
                        photoView.onPhotoDeleted(loginResponseBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogHelper.logInfo("requestElectPhotosDelete   异常："+e.getMessage());
                        e.printStackTrace();
                        NotDataResponseBean loginViewBean = new NotDataResponseBean();
                        loginViewBean.setCode(-1);
                        loginViewBean.setMessage(e.getMessage());
                        // Failure still calls onPhotoDeleted with code -1, so the view gets one
                        // answer per delete request.
                        photoView.onPhotoDeleted(loginViewBean);
                    }
                });
    }

}
