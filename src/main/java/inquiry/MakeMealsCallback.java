/*
 * Receives meal-plan results: one method for data and one for an empty-result notice.
 */
package inquiry;

import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.inquiry.MakeMealsCallBackBean;

public interface MakeMealsCallback {

    //开处方单回调
    void   callBackMakeMeals(MakeMealsCallBackBean makeMealsCallBackBean);

    //开配餐单时提示为空
    void  callBackMakeMealsNoData(NoDataBean noDataBean);

}
