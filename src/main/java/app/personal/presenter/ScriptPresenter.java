/*
 * Lists and adds the doctor's canned reply scripts through a ScriptModel, with this presenter
 * registered as the model's callback. List results arrive as a ScriptContentCallBackBean and
 * status-only results as a NoDataBeanHospital. Both are handed to the view unchanged, so the view
 * must check their codes.
 */
package app.personal.presenter;

import android.content.Context;

import personal.callbacks.ScriptContentCallback;


import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.NoDataBeanHospital;
import solrato.mvp_entitybean.personal.ScriptContentCallBackBean;
import solrato.mvp_model.personal.ScriptModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

/**
 * 话术
 */
public class ScriptPresenter extends BasePresenter implements ScriptContentCallback {

    private ScriptModel model;
    private ScriptContentCallback view;

    public ScriptPresenter(Context context, ScriptContentCallback view) {
        super.context = context;
        this.view = view;
        model = new ScriptModel(this);
    }

    /**
     * 请求话术列表
     */
    public void updateScript(int page,String status,String orderBy,String order) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        // Only the token is sent, with the role fixed as doctor; page, status, orderBy and order
        // are forwarded as given.
        model.requestScriptList(token,page,"doctor",status,orderBy,order);
    }
    /**
     * 话术列表回调
     * @param scriptContentCallBackBean
     */
    @Override
    public void onScriptContent(ScriptContentCallBackBean scriptContentCallBackBean) {
        view.onScriptContent(scriptContentCallBackBean);
    }

    /**
     * 话术列表添加
     */
   public void addScript(int cept,String content){
       String account = PreferenceUtil.getDoctorString("account");
       String token = PreferenceUtil.getDoctorString("token");
       TraceLog.d(" 添加话术:"+cept);
       TraceLog.d(" 添加话术:"+content);
       // cept and content are sent with the token and the role fixed as doctor.
       model.requestAddScript(token,cept,"doctor",content);
   }


    @Override
    public void onScriptNoData(NoDataBeanHospital noDataBeanHospital) {
        // The status bean is passed on unchanged, whatever its code.
        view.onScriptNoData(noDataBeanHospital);
    }
}
