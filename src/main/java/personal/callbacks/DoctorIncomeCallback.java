/*
 * Delivers two separate results: doctor income and points balance, each its own bean.
 */
package personal.callbacks;

import solrato.mvp_entitybean.personal.DoctorIncomeCallBean;
import solrato.mvp_entitybean.personal.MyIntegralCallbackBean;

/****
 * 查询收入和积分
 */
public interface DoctorIncomeCallback {
    void onDoctorIncome(DoctorIncomeCallBean doctorIncomeCallBean);
    void onMyIntegral(MyIntegralCallbackBean myIntegralCallbackBean);
}
