package view;

import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.inquiry.MakeMealsCallBackBean;

/**
 * 出具膳食页面接收 MealsPresenter 的结果
 */
public interface MealsView {
    //膳食建议内容
    void showMakeMeals(MakeMealsCallBackBean callbackBean);

    //确认出具膳食的结果
    void showMakeMealsNoData(NoDataBean callbackBean);
}
