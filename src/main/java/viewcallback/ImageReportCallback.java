package viewcallback;

import solrato.mvp_entitybean.base.NotDataResponseBean;
import solrato.mvp_entitybean.electronic.ImageReportBean;

/**
 * 影像报告MVP-V层（ImageReportPresenter的回调）
 */
public interface ImageReportCallback {

    /** 影像报告详情 */
    void onImageReportLoaded(ImageReportBean bean);

    /** 删除影像报告结果 */
    void onDeleteResult(NotDataResponseBean bean);

    /** 保存影像报告结果 */
    void onSaveResult(NotDataResponseBean bean);
}
