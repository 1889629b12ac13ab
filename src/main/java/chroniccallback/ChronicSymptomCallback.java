package chroniccallback;

import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.chronicdisease.ChronicSuccessDateBean;

/**
 * 慢病处理结果请求的回调（模型 -> 控制器）
 */
public interface ChronicSymptomCallback {

    //症状列表返回
    void onSymptomList(ChronicSuccessDateBean chronicSuccessDateBean);

    //提交处理结果返回
    void onDealResult(NoDataBean noDataBean);
}
