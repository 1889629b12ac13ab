/*
 * Callbacks for hospital selection: one delivers the hospital list with status code and message,
 * and the other reports the result of adding a hospital.
 */
package app.attention.callback;

import java.util.List;

import solrato.mvp_entitybean.attention.AddHsopitalBean;
import solrato.mvp_entitybean.attention.SelectHospitalBean;

public interface HospitalListener {

    /**
     * 获取医院列表
     */
    void onHospitalList(int code, String message, List<SelectHospitalBean.DataBean> dataBeans);

    /**
     * 添加医院
     */
    void onHospitalAdded(AddHsopitalBean addHsopitalBean);



}
