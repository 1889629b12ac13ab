package app.view.contract;

import solrato.mvp_entitybean.base.NotDataResponseBean;
import solrato.mvp_entitybean.electronic.ImageReportBean;

/**
 * 电子报告单的View接口
 */
public interface ElectronicReportView {

    void onReportSuccess(ImageReportBean bodyBean);

    /**
     * Failure and error are separate callbacks that share the same bean type.
     */
    void onReportFailure(NotDataResponseBean bodyBean);

    void onReportError(NotDataResponseBean bodyBean);
}
