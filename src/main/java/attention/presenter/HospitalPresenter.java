/*
 * Adds hospitals and pages through a searchable hospital list through a HospitalModel, with the
 * doctor's stored account and token on each request. Replies come back through the two
 * HospitalView callbacks and go straight on to the HospitalListener given at construction.
 */
package attention.presenter;

import android.content.Context;

import app.attention.callback.HospitalListener;
import app.mvp.view.HospitalView;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.AddHsopitalBean;
import solrato.mvp_entitybean.attention.SelectHospitalBean;
import solrato.mvp_model.attention.HospitalModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

public class HospitalPresenter extends BasePresenter implements HospitalView{
    private HospitalListener view;
    private HospitalModel model;

    public HospitalPresenter(Context context, HospitalListener view) {
        this.context = context;
        this.view = view;
        model = new HospitalModel(this);
    }
    /** 添加医院 */
    public void addHospital(String hospital) {
        TraceLog.debug("添加医院名称："+hospital);
        String phone= PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        // The reply returns through onHospitalAdded.
        model.addHospital(phone,token,hospital);
    }

    /**
     * 查询医院列表
     */
    public void queryHospitals(int doctorId, int page, String searchParam) {
        String account = PreferenceUtil.getDoctorString("account");
       String token = PreferenceUtil.getDoctorString(  "token");
        TraceLog.debug("查询医院列表---"+account);
        TraceLog.debug("查询医院列表---"+doctorId);
        TraceLog.debug("页码--------------"+page);
        TraceLog.debug("搜索参数--------------"+searchParam);
        model.selectHospital(account,token,page,searchParam);
    }

    /**
     * Passes the reply on as is, including failures, so the listener must check the code itself.
     */
    @Override
    public void onHospitalAdded(AddHsopitalBean addHsopitalBean) {
        view.onHospitalAdded(addHsopitalBean);
    }

    /**
     * The bean is unpacked into code, message and data without checking the code, so on failure
     * the listener gets whatever data the reply holds.
     */
    @Override
    public void onHospitalSelected(SelectHospitalBean selectHsopitalBean) {
        view.onHospitalList(selectHsopitalBean.getCode(), selectHsopitalBean.getMessage(), selectHsopitalBean.getData());
    }
}
