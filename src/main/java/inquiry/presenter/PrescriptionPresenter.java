/*
 * Saves a prescription produced by an H5 page through MedicineAdviceModel and hands the model's
 * result straight to the PrescriptionCallback view. Only the doctor token is read from
 * preferences, at call time.
 */
package inquiry.presenter;

import static solrato.log.TraceLog.debug;

import android.content.Context;

import callback.PrescriptionCallback;
import inquiry.PrescriptionH5Callback;
import solrato.mvp_entitybean.inquiry.PrescriptionH5CallBackBean;
import solrato.mvp_model.inquiry.MedicineAdviceModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

/**
 * H5出具药方：保存处方并取得电子签名id
 */
public class PrescriptionPresenter extends BasePresenter implements PrescriptionH5Callback {
    private MedicineAdviceModel model;
    private PrescriptionCallback view;

    public PrescriptionPresenter(Context context, PrescriptionCallback view) {
        this.context = context;//上下文
        this.view = view;//view接口
        // Passing this makes callBackPrescriptionH5 the receiver of the model's result.
        model = new MedicineAdviceModel(this);
    }

    /**
     * 执行开方
     *
     * @param info   H5保存的处方数据(JSON)
     * @param source 调用来源，仅记录日志
     */
    public void createPrescription(int managerId, String info, String source) {
        String token = PreferenceUtil.getDoctorString("token");
        debug("\u6267\u884c\u5f00\u65b9\uff1a" + source);
        // managerId, the fixed "doctor" argument and the raw JSON info go to the model. source
        // only reaches the debug log.
        model.addMedicineAdvice(token, managerId, "doctor", info);
    }

    @Override
    public void callBackPrescriptionH5(PrescriptionH5CallBackBean bean) {
        view.onPrescriptionResult(bean);
    }
}
