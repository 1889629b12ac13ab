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
     * Each request of the identify model reports through its own callback; the submit and update
     * results carry only a NotDataResponseBean.
     */
    void onIdentifySuccess(ElectronicIdentifySuccessBean bean);

    void onIdentifyInfoSubmitted(NotDataResponseBean bean);

    void onPhotoUploaded(ElectronicPhotoUploadBean bean);

    void onIdentifyInfoUpdated(NotDataResponseBean bean);

    void onIdentifyDropdown(ElectronicIdentifyDropdownBean bean);

    void onVideoReportIdentified(ImageReportBean bean);

    void onPhotoIdentified(ElectronicIdentifySuccessBean bean);
}
