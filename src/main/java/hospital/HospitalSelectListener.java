package hospital;

import solrato.mvp_entitybean.attention.SelectHospitalBean;

/**
 * 选择医院列表条目点击
 */
public interface HospitalSelectListener {

    /**
     * 选中医院
     */
    void onHospitalSelected(SelectHospitalBean.DataBean hospitalBean);

    /**
     * 点击添加医院
     */
    void onAddHospitalClick();
}
