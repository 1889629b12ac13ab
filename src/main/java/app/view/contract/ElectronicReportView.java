package app.view.contract;

import solrato.mvp_entitybean.base.NotDataResponseBean;
import solrato.mvp_entitybean.electronic.ImageReportBean;

/**
 * 电子报告单的View接口
 */
public interface ElectronicReportView {

    void onReportImageUploaded(ImageReportBean bodyBean);

    /**
     * Submit and update results are separate callbacks that share the same bean type.
     */
    void onReportInfoSubmitted(NotDataResponseBean bodyBean);

    void onReportStatusUpdated(NotDataResponseBean bodyBean);
}
