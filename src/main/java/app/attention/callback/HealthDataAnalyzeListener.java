package app.attention.callback;

import solrato.mvp_entitybean.attention.HealthDataAnalyzeCallBackBean;

/**
 * @Description 查看数据分析接口
 */
public interface HealthDataAnalyzeListener {



    //http成功请求回调
    void onHealthDataAnalyzed(HealthDataAnalyzeCallBackBean healthDataAnalyzeCallBackBean);


}
