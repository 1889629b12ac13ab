package identify;

import solrato.mvp_entitybean.base.NotDataResponseBean;
import solrato.mvp_entitybean.electronic.ElectronicIdentifyDropdownBean;
import solrato.mvp_entitybean.electronic.ElectronicIdentifySuccessBean;
import solrato.mvp_entitybean.electronic.ElectronicPhotoUploadBean;
import solrato.mvp_entitybean.electronic.ImageReportBean;

/**
 * 电子报告单识别MVP-V层（ElectronicIdentifyPresenter的回调）
 */
public interface ElectronicIdentifyCallback {

    /** 影像报告识别结果 */
    void onImageReportLoaded(ImageReportBean bean);

    /** 重新请求的下拉数据及识别结果 */
    void onDropdownLoaded(ElectronicIdentifyDropdownBean bean);

    /** 化验单图片识别结果 */
    void onSuccessBeanLoaded(ElectronicIdentifySuccessBean bean);

    /** 按报告ID查询的识别结果（编辑） */
    void onEditDataLoaded(ElectronicIdentifySuccessBean bean);

    /** 识别结果保存结果 */
    void onSubmitResult(NotDataResponseBean bean);

    /** 仅上传图片结果 */
    void onPhotoUploadResult(ElectronicPhotoUploadBean bean);

    /** 删除识别结果结果 */
    void onDeleteResult(NotDataResponseBean bean);
}
