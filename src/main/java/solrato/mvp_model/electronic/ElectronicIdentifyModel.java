/*
 * Drives the report-recognition requests: it loads the recognition dropdown, fetches the latest
 * recognized report, recognizes a photo by its URL, uploads a photo URL to archives, confirms and
 * saves a record's binding, and recognizes a video report. Each method builds its Observable from
 * the SystemApiHolder singleton, runs it on a new thread and delivers on the Android main thread.
 * It then calls exactly one ElectronicIdentifyContract method, passing the server bean on success
 * or a new bean with code -1 and the error message on failure. The contract is the only state
 * kept, and the class enforces no order between requests, so any sequence the screen depends on is
 * kept by the caller.
 */
package solrato.mvp_model.electronic;

import app.api.SystemApiHolder;
import app.view.contract.ElectronicIdentifyContract;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import solrato.mvp_entitybean.base.NotDataResponseBean;
import solrato.mvp_entitybean.electronic.ElectronicIdentifyDropdownBean;
import solrato.mvp_entitybean.electronic.ElectronicIdentifySuccessBean;
import solrato.mvp_entitybean.electronic.ElectronicPhotoUploadBean;
import solrato.mvp_entitybean.electronic.ImageReportBean;
import solrato.log.LogHelper;

/**
 *  电子报告识别  model
 */

public class ElectronicIdentifyModel {

    /**
     * The single receiver for all seven request types. Each request reports to its own contract
     * method on it.
     */
    private ElectronicIdentifyContract identifyView;

    public ElectronicIdentifyModel(ElectronicIdentifyContract identifyView) {
        this.identifyView = identifyView;
    }

    /**
     * 识别下拉框
     * @param account
     * @param token
     * @param erecordTypeValue
     * @param wearUserId
     * @param erecordData
     * @param subjectId
     * @param checkIdentifyCategory
     */
    public void loadIdentifyDropdown(String account, String token, String erecordTypeValue, String wearUserId,String erecordData,int subjectId,String checkIdentifyCategory){
        // All seven values are passed in this order. wearUserId and checkIdentifyCategory are both
        // Strings, so a swap compiles without error.
        SystemApiHolder.getInstance().selectDropDownListIdentify(account,token,erecordTypeValue,wearUserId,erecordData,subjectId,checkIdentifyCategory)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ElectronicIdentifyDropdownBean>() {
                    @Override
                    public void call(ElectronicIdentifyDropdownBean electronicIdentifyDropdownBean) {
                        // Both outcomes call onIdentifyDropdown, so the view must branch on the
                        // bean's code.
                        identifyView.onIdentifyDropdown(electronicIdentifyDropdownBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogHelper.logInfo("requestLogin   异常："+e.getMessage());
                        e.printStackTrace();
                        // The failure bean is empty apart from code and message, so the view must
                        // not expect dropdown entries when the code is -1.
                        ElectronicIdentifyDropdownBean electronicIdentifyDropdownBean = new ElectronicIdentifyDropdownBean();
                        electronicIdentifyDropdownBean.setCode(-1);
                        electronicIdentifyDropdownBean.setMessage(e.getMessage());
                        identifyView.onIdentifyDropdown(electronicIdentifyDropdownBean);
                    }
                });
    }

    /**
     * Fetches the latest report for one wearer through getLatestReport. wearUserId comes before
     * reportId, and both are Strings.
     */
    public void loadIdentifySuccess(String account, String token, String wearUserId, String reportId){
        // The reportId is forwarded as given; this model does not check that it is present.
        SystemApiHolder.getInstance().getLatestReport(account,token,wearUserId,reportId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ElectronicIdentifySuccessBean>() {
                    @Override
                    public void call(ElectronicIdentifySuccessBean electronicIdentifySuccessBean) {
                        // The server bean is handed over as is; success is judged by its code in
                        // the view.
                        identifyView.onIdentifySuccess(electronicIdentifySuccessBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogHelper.logInfo("requestLogin   异常："+e.getMessage());
                        e.printStackTrace();
                        ElectronicIdentifySuccessBean electronicIdentifySuccessBean = new ElectronicIdentifySuccessBean();
                        electronicIdentifySuccessBean.setCode(-1);
                        electronicIdentifySuccessBean.setMessage(e.getMessage());
                        identifyView.onIdentifySuccess(electronicIdentifySuccessBean);
                    }
                });
    }

    /**
     * 识别图片
     * @param account
     * @param token
     * @param wearUserId
     * @param imgUrl
     * @param erecordSubjectId
     */
    public void identifyPhoto(String account, String token, String wearUserId,String imgUrl,String erecordSubjectId){
        // imgUrl is sent as a string, so the photo must already be reachable at that address. No
        // upload happens here.
        SystemApiHolder.getInstance().DiscernAnalpost(account,token,wearUserId,imgUrl,erecordSubjectId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ElectronicIdentifySuccessBean>() {
                    @Override
                    public void call(ElectronicIdentifySuccessBean electronicIdentifySuccessBean) {
                        // Same bean type as loadIdentifySuccess but a separate callback, so the
                        // view can tell a fresh photo recognition from a fetched report.
                        identifyView.onPhotoIdentified(electronicIdentifySuccessBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Logged under its own tag, so failures here can be found apart from the
                        // other requests.
                        LogHelper.logInfo("requestElectPhotoIdentify   异常："+e.getMessage());
                        e.printStackTrace();
                        ElectronicIdentifySuccessBean electronicIdentifySuccessBean = new ElectronicIdentifySuccessBean();
                        electronicIdentifySuccessBean.setCode(-1);
                        electronicIdentifySuccessBean.setMessage(e.getMessage());
                        identifyView.onPhotoIdentified(electronicIdentifySuccessBean);
                    }
                });
    }

    /**
     * Sends a photo URL with cid to onlyUploadArchives. Like identifyPhoto it sends an address,
     * not file bytes, and the reply arrives as an ElectronicPhotoUploadBean.
     */
    public void uploadPhoto(String account, String token, String wearUserId,String imgUrl,int cid){
        // cid is an int sent as is; which values are accepted is decided by the API.
        SystemApiHolder.getInstance().onlyUploadArchives(account,token,wearUserId,imgUrl,cid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ElectronicPhotoUploadBean>() {
                    @Override
                    public void call(ElectronicPhotoUploadBean electronicPhotoUploadBean) {
                        // Uploads report to onPhotoUploaded, separate from recognition results,
                        // even though both take the same wearer and URL.
                        identifyView.onPhotoUploaded(electronicPhotoUploadBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogHelper.logInfo("requestElectPhotoUpload   异常："+e.getMessage());
                        e.printStackTrace();
                        ElectronicPhotoUploadBean electronicPhotoUploadBean = new ElectronicPhotoUploadBean();
                        electronicPhotoUploadBean.setCode(-1);
                        electronicPhotoUploadBean.setMessage(e.getMessage());
                        identifyView.onPhotoUploaded(electronicPhotoUploadBean);
                    }
                });
    }

    /**
     * 识别信息确认提交
     * @param account
     * @param token
     * @param erecordId
     */
    public void submitIdentifyInfo(String account, String token, String erecordId){
        // Confirms the recognized info by sending only erecordId to deleteSubjectInfoById. The
        // reply is a NotDataResponseBean that goes to onIdentifyInfoSubmitted.
        SystemApiHolder.getInstance().deleteSubjectInfoById(account,token,erecordId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NotDataResponseBean>() {
                    @Override
                    public void call(NotDataResponseBean notDataResponseBean) {
                        identifyView.onIdentifyInfoSubmitted(notDataResponseBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogHelper.logInfo("requestLogin   异常："+e.getMessage());
                        e.printStackTrace();
                        NotDataResponseBean notDataResponseBean = new NotDataResponseBean();
                        notDataResponseBean.setCode(-1);
                        // Failure arrives at onIdentifyInfoSubmitted with code -1, so a failed
                        // confirm looks to the view like a rejected one with a message.
                        notDataResponseBean.setMessage(e.getMessage());
                        identifyView.onIdentifyInfoSubmitted(notDataResponseBean);
                    }
                });
    }


    /**
     * 更新识别绑定信息
     * @param account
     * @param token
     * @param erecordId
     * @param wearUserId
     * @param subjectId
     * @param imgurl
     * @param erecordData
     */
    public void updateIdentifyInfo(String account, String token, String erecordId,String wearUserId,int subjectId,String imgurl,String erecordData){
        // saveErecordInfo takes subjectId as an int, while identifyPhoto takes its subject id as a
        // String. An id from one method must be converted before it can be passed to the other.
        SystemApiHolder.getInstance().saveErecordInfo(account,token,erecordId,wearUserId,subjectId,imgurl,erecordData)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NotDataResponseBean>() {
                    @Override
                    public void call(NotDataResponseBean notDataResponseBean) {
                        // The save result goes to onIdentifyInfoUpdated, separate from the confirm
                        // callback, so the view can order its own follow-up steps.
                        identifyView.onIdentifyInfoUpdated(notDataResponseBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogHelper.logInfo("requestLogin   异常："+e.getMessage());
                        e.printStackTrace();
                        NotDataResponseBean notDataResponseBean = new NotDataResponseBean();
                        notDataResponseBean.setCode(-1);
                        notDataResponseBean.setMessage(e.getMessage());
                        identifyView.onIdentifyInfoUpdated(notDataResponseBean);
                    }
                });
    }

    /**
     * Sends the wearer, image URL and subject id to imagephysicians and returns an ImageReportBean
     * through onVideoReportIdentified. ElectronicReportModel.uploadReportImage yields the same
     * bean type from a different API call.
     */
    public void requestVideoReportIdentify(String account, String token, String wearUserId, String imgUrl, String erecordSubjectId) {
        // imgUrl and erecordSubjectId are both Strings and their order matters; swapping them still compiles.
        SystemApiHolder.getInstance().imagephysicians(account,token,wearUserId,imgUrl,erecordSubjectId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ImageReportBean>() {
                    @Override
                    public void call(ImageReportBean notDataResponseBean) {
                        identifyView.onVideoReportIdentified(notDataResponseBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Logged under its own tag, separate from the photo recognition failures
                        // above.
                        LogHelper.logInfo("requestVideoReportIdentify   异常："+e.getMessage());
                        e.printStackTrace();
                        ImageReportBean notDataResponseBean = new ImageReportBean();
                        notDataResponseBean.setCode(-1);
                        notDataResponseBean.setMessage(e.getMessage());
                        identifyView.onVideoReportIdentified(notDataResponseBean);
                    }
                });
    }
}
