package inquiry;

import solrato.mvp_entitybean.inquiry.ConsultationListCallbackBean;

/**
 * @描述: 图文问诊
 */
public interface ConsultationListCallback {

    //图文列表回调
    void callBackConsultationList(ConsultationListCallbackBean consultationListCallbackBean);
}
