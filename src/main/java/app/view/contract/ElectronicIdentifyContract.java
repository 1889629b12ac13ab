package app.view.contract;

import solrato.mvp_entitybean.base.NotDataResponseBean;
import solrato.mvp_entitybean.electronic.ElectronicIdentifyDropdownBean;
import solrato.mvp_entitybean.electronic.ElectronicIdentifySuccessBean;
import solrato.mvp_entitybean.electronic.ElectronicPhotoUploadBean;
import solrato.mvp_entitybean.electronic.ImageReportBean;

/**
 * 电子报告单识别的View接口
 */
public interface ElectronicIdentifyContract {

    /**
     * Identification and upload report success and failure through separate callbacks, and each
     * failure carries only a NotDataResponseBean.
     */
    void onIdentifySuccess(ElectronicIdentifySuccessBean bean);

    void onIdentifyFailure(NotDataResponseBean bean);

    void onPhotoUploaded(ElectronicPhotoUploadBean bean);

    void onUploadFailure(NotDataResponseBean bean);

    void onDropdownLoaded(ElectronicIdentifyDropdownBean bean);

    void onImageReport(ImageReportBean bean);

    void onIdentifyResult(ElectronicIdentifySuccessBean bean);
}
