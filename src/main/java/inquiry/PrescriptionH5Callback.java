package inquiry;

import solrato.mvp_entitybean.inquiry.PrescriptionH5CallBackBean;

/**
 * 生成处方回调
 */
public interface PrescriptionH5Callback {

    //加载网页成功的访问地址
    void   callBackPrescriptionH5(PrescriptionH5CallBackBean prescriptionH5CallBackBean);
}
