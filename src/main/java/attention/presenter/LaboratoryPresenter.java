/*
 * Requests a laboratory sheet by cid and docId through a LaboratoryModel and reports the result to
 * a LaboratoryListener. onLaboratory maps every reply to either full success or one generic
 * failure.
 */
package attention.presenter;

import android.content.Context;

import app.attention.callback.LaboratoryListener;
import app.mvp.view.LaboratoryView;
import solrato.log.TraceLog;
import solrato.mvp_model.attention.LaboratoryModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.realm.bean.LaboratoryBean;
import solrato.utilpackage.PreferenceUtil;

public class LaboratoryPresenter extends BasePresenter implements LaboratoryView{
    private LaboratoryListener view;
    private LaboratoryModel model;

    public LaboratoryPresenter(Context context, LaboratoryListener view) {
        this.context = context;
        this.view = view;
        model = new LaboratoryModel(this);
    }

    @Override
    public void onLaboratory(LaboratoryBean laboratoryBean) {
        // On 200 the listener gets the code and the whole bean.
        if (laboratoryBean.getCode()==200){
            view.onLaboratoryData(laboratoryBean.getCode(),laboratoryBean.getMessage(), laboratoryBean);
        }else {
            // Every non-200 code becomes 100 with a null bean. For example, a server 500 reaches
            // the listener as 100, and only the message keeps the detail.
            view.onLaboratoryData(100,laboratoryBean.getMessage(),null);
        }
    }
    /** 请求化验单 */
    public void loadLaboratory(int cid, String docId) {
        TraceLog.debug("化验单请求数据--CID--"+cid);
        String phone= PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        model.requestLaboratory(phone,token,cid,docId);
    }
}
