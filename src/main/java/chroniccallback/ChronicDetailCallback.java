package chroniccallback;

import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.chronicdisease.ChronicDetailsDateBean;

/**
 * 慢病预警详情请求的回调（模型 -> 控制器）
 */
public interface ChronicDetailCallback {

    //预警详情返回
    void onDetail(ChronicDetailsDateBean chronicDetailsDateBean);

    //中断处理返回
    void onNoData(NoDataBean noDataBean);
}
