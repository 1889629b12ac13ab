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
     * Every request in this model answers through this contract, one callback method per request
     * type.
     */
    private ElectronicIdentifyContract identifyView;

    public ElectronicIdentifyModel(ElectronicIdentifyContract identifyView) {
        this.identifyView = identifyView;
    }

    /**
     * 识别下拉框
     * @param access_token
     * @param userCode
     * @param agreement
     * @param reportId
     * @param icdOne
     * @param level
     * @param currentPageText
     */
    public void loadIdentifyDropdown(String access_token, String userCode, String agreement, String reportId,String icdOne,int level,String currentPageText){
        // All seven values are passed in this order. reportId and currentPageText are both
        // Strings, so a swap compiles without error.
        SystemApiHolder.getInstance().selectDropDownListIdentify(access_token,userCode,agreement,reportId,icdOne,level,currentPageText)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ElectronicIdentifyDropdownBean>() {
                    @Override
                    public void call(ElectronicIdentifyDropdownBean electronicIdentifyDropdownBean) {
                        // The dropdown data is handed over untouched; the bean's code marks
                        // server-side failure.
                        identifyView.onIdentifyDropdown(electronicIdentifyDropdownBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogHelper.logInfo("requestLogin   异常："+e.getMessage());
                        e.printStackTrace();
                        ElectronicIdentifyDropdownBean electronicIdentifyDropdownBean = new ElectronicIdentifyDropdownBean();
                        electronicIdentifyDropdownBean.setCode(-1);
                        // A local failure looks like a server failure with code -1 and the
                        // exception message, which may be null.
                        electronicIdentifyDropdownBean.setMessage(e.getMessage());
                        identifyView.onIdentifyDropdown(electronicIdentifyDropdownBean);
                    }
                });
    }

    public void loadIdentifySuccess(String access_token, String userCode, String agreement, String uuid){
        // The uuid is forwarded as given; this model does not check that it is present.
        SystemApiHolder.getInstance().getLatestReport(access_token,userCode,agreement,uuid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ElectronicIdentifySuccessBean>() {
                    @Override
                    public void call(ElectronicIdentifySuccessBean electronicIdentifySuccessBean) {
                        // This has its own callback, separate from onPhotoIdentified, even though
                        // both use ElectronicIdentifySuccessBean.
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
     * @param access_token
     * @param userCode
     * @param agreement
     * @param reportId
     * @param photourl
     */
    public void identifyPhoto(String access_token, String userCode, String agreement,String reportId,String photourl){
        // photourl is sent as a string, so the photo must already be reachable at that address. No
        // upload happens here.
        SystemApiHolder.getInstance().DiscernAnalpost(access_token,userCode,agreement,reportId,photourl)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ElectronicIdentifySuccessBean>() {
                    @Override
                    public void call(ElectronicIdentifySuccessBean electronicIdentifySuccessBean) {
                        // The photo-identify result shares a bean type with loadIdentifySuccess
                        // but arrives through onPhotoIdentified.
                        identifyView.onPhotoIdentified(electronicIdentifySuccessBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogHelper.logInfo("requestElectPhotoIdentify   异常："+e.getMessage());
                        e.printStackTrace();
                        ElectronicIdentifySuccessBean electronicIdentifySuccessBean = new ElectronicIdentifySuccessBean();
                        electronicIdentifySuccessBean.setCode(-1);
                        electronicIdentifySuccessBean.setMessage(e.getMessage());
                        identifyView.onPhotoIdentified(electronicIdentifySuccessBean);
                    }
                });
    }

    public void uploadPhoto(String accessToken, String userCode, String agreement,String uploadout,int report_type){
        // report_type is an int sent as is; which values are accepted is decided by the API.
        SystemApiHolder.getInstance().onlyUploadArchives(accessToken,userCode,agreement,uploadout,report_type)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ElectronicPhotoUploadBean>() {
                    @Override
                    public void call(ElectronicPhotoUploadBean electronicPhotoUploadBean) {
                        identifyView.onPhotoUploaded(electronicPhotoUploadBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogHelper.logInfo("requestElectPhotoUpload   异常："+e.getMessage());
                        e.printStackTrace();
                        // The failure is reported as code -1 through onPhotoUploaded.
                        ElectronicPhotoUploadBean electronicPhotoUploadBean = new ElectronicPhotoUploadBean();
                        electronicPhotoUploadBean.setCode(-1);
                        electronicPhotoUploadBean.setMessage(e.getMessage());
                        identifyView.onPhotoUploaded(electronicPhotoUploadBean);
                    }
                });
    }

    /**
     * 识别信息确认提交
     * @param access_token
     * @param userCode
     * @param agreement
     */
    public void submitIdentifyInfo(String access_token, String userCode, String agreement){
        // This uses the same API call as ElectronicReportModel.submitReportInfo, so both screens
        // end up on one endpoint.
        SystemApiHolder.getInstance().deleteSubjectInfoById(access_token,userCode,agreement)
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
                        // The log tag says requestLogin even for this submit, which makes log
                        // searches by tag ambiguous across models.
                        LogHelper.logInfo("requestLogin   异常："+e.getMessage());
                        e.printStackTrace();
                        NotDataResponseBean notDataResponseBean = new NotDataResponseBean();
                        notDataResponseBean.setCode(-1);
                        notDataResponseBean.setMessage(e.getMessage());
                        identifyView.onIdentifyInfoSubmitted(notDataResponseBean);
                    }
                });
    }


    /**
     * 更新识别绑定信息
     * @param access_token
     * @param userCode
     * @param agreement
     * @param str
     * @param position
     * @param uuid
     * @param icdCoding
     */
    public void updateIdentifyInfo(String access_token, String userCode, String agreement,String str,int position,String uuid,String icdCoding){
        // This is the same update call that ElectronicReportModel.updateReportStatus makes, with
        // the arguments in the same order.
        SystemApiHolder.getInstance().saveErecordInfo(access_token,userCode,agreement,str,position,uuid,icdCoding)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NotDataResponseBean>() {
                    @Override
                    public void call(NotDataResponseBean notDataResponseBean) {
                        identifyView.onIdentifyInfoUpdated(notDataResponseBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogHelper.logInfo("requestLogin   异常："+e.getMessage());
                        e.printStackTrace();
                        // Update failures come back as code -1 through onIdentifyInfoUpdated.
                        NotDataResponseBean notDataResponseBean = new NotDataResponseBean();
                        notDataResponseBean.setCode(-1);
                        notDataResponseBean.setMessage(e.getMessage());
                        identifyView.onIdentifyInfoUpdated(notDataResponseBean);
                    }
                });
    }

    public void requestVideoReportIdentify(String access_token, String userCode, String agreement, String cover, String url) {
        // cover and url are both Strings and their order matters; swapping them still compiles.
        SystemApiHolder.getInstance().imagephysicians(access_token,userCode,agreement,cover,url)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ImageReportBean>() {
                    @Override
                    public void call(ImageReportBean notDataResponseBean) {
                        // The video result uses ImageReportBean, the same type as the image upload
                        // in ElectronicReportModel.
                        identifyView.onVideoReportIdentified(notDataResponseBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogHelper.logInfo("requestVideoReportIdentify   异常："+e.getMessage());
                        e.printStackTrace();
                        ImageReportBean notDataResponseBean = new ImageReportBean();
                        notDataResponseBean.setCode(-1);
                        // The failure is delivered as code -1 through onVideoReportIdentified.
                        notDataResponseBean.setMessage(e.getMessage());
                        identifyView.onVideoReportIdentified(notDataResponseBean);
                    }
                });
    }
}
