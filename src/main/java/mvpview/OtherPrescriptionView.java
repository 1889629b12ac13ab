package mvpview;

import solrato.mvp_entitybean.inquiry.OtherPrescriptionCallBackBean;
import solrato.mvp_entitybean.inquiry.OtherWesternCallBackBean;

/**
 * 其他药方、西药、膳食的检索结果
 */
public interface OtherPrescriptionView {
    //药方、膳食
    void onPrescriptionLoaded(OtherPrescriptionCallBackBean callBackBean);

    //西药
    void onWesternLoaded(OtherWesternCallBackBean westernBean);
}
