package views;

import solrato.mvp_entitybean.personal.TumourHistoryListCallbackBean;

/**
 * 肿瘤登记历史界面
 */
public interface HealthDataTumourView {

    //历史数据返回
    void onTumourHistoryList(TumourHistoryListCallbackBean tumourHistoryListCallbackBean);
}
