/*
 * Submits handling of a rescue for a device through a RescueDeviceModel and reports the outcome to
 * a RenewalRescueListener. requestRescue adds the doctor's stored account and token to the
 * caller's device, type, id, position, page and coordinates. The reply comes back through
 * onRenewalOfRescue.
 */
package attention.presenter;

import android.content.Context;

import app.attention.callback.RenewalRescueListener;
import app.mvp.view.RenewalOfRescueView;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.RenewalofRescue;
import solrato.mvp_model.attention.RescueDeviceModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

/** 功能描述：处理救助  P层 */
public class RescuePresenter extends BasePresenter implements RenewalOfRescueView {
    private RescueDeviceModel model;
    private RenewalRescueListener view;

    public RescuePresenter(Context context, RenewalRescueListener view) {
        this.context = context;
        this.view = view;
        model = new RescueDeviceModel(this);
    }

    /** 处理救助 */
    public void requestRescue(String deviceNo, int type, int id, String position, int page, String longitude,String latitude) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.debug("请求救助处理---" + account);
        TraceLog.debug("请求救助处理---" + deviceNo);
        TraceLog.debug("请求救助处理---" + type);
        TraceLog.debug("请求救助处理---" + page);
        model.loadDevicePosition(account, token, deviceNo, type, id, position, page, longitude,latitude);
    }

    /** 处理救助 返回*/
    @Override
    public void onRenewalOfRescue(RenewalofRescue orthopedicstationBarBean) {
        // Any non-200 code yields a new bean that holds only code and message. For example, a 403
        // reply reaches the listener with its message and no other fields set.
        if (orthopedicstationBarBean.getCode() != 200) {
            RenewalofRescue orthopedicstationErroBean = new RenewalofRescue();
            orthopedicstationErroBean.setCode(orthopedicstationBarBean.getCode());
            orthopedicstationErroBean.setMessage(orthopedicstationBarBean.getMessage());
            view.onRenewalRescue(orthopedicstationErroBean);
        } else {
            // On 200 the model's bean goes to the listener unchanged.
            view.onRenewalRescue(orthopedicstationBarBean);
        }
    }
}
