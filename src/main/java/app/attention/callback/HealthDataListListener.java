package app.attention.callback;

import solrato.mvp_entitybean.attention.HealthDataListCallbackBean;

/**
 * @Description 获取用户的数据集合
 */
public interface HealthDataListListener {



    //http成功请求回调
    void onHealthDataList(HealthDataListCallbackBean healthDataListCallbackBean);


}
