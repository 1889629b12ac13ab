package inquiry;

import solrato.mvp_entitybean.inquiry.OtherPrescriptionCallBackBean;
import solrato.mvp_entitybean.inquiry.OtherWesternCallBackBean;

/**
 * 续方界面
 */
public interface OtherPrescriptionCallback {

    //他方回调
    void  callBackOtherPrescription(OtherPrescriptionCallBackBean otherPrescriptionCallBackBean);


    //跳转到西药回调
    void callBackOtherWestern(OtherWesternCallBackBean otherWesternCallBack);
}
