package callback;

import solrato.mvp_entitybean.inquiry.PrescriptionCallBackBean;
import solrato.mvp_entitybean.inquiry.PrescriptionH5CallBackBean;

/**
 * 出具药方页面接收结果：药方建议内容（ApiRequest）与H5开方结果（PrescriptionPresenter）；
 * 每个页面只接收自己那一种
 */
public interface PrescriptionCallback {
    //药方建议内容
    default void onPrescriptionLoaded(PrescriptionCallBackBean prescriptionCallBackBean) {
    }

    //H5开方结果
    default void onPrescriptionResult(PrescriptionH5CallBackBean bean) {
    }
}
