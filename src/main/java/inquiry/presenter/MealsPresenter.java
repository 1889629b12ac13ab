/*
 * Presenter for issuing a meal plan. requestMealDispense asks MakeMealsModel for the plan, and
 * confirmMealDispense submits the filled-in record. The two callbacks pass the model's result bean
 * or no-data bean to MealsView. Both requests read the stored account and token before calling the
 * model, which the constructor creates with this presenter as its callback.
 */
package inquiry.presenter;

import static solrato.log.TraceLog.debug;

import android.content.Context;

import inquiry.MakeMealsCallback;
import view.MealsView;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.inquiry.MakeMealsCallBackBean;
import solrato.mvp_model.inquiry.MakeMealsModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

/**
 * 出具膳食请求数据与回调数据处理
 */

public class MealsPresenter extends BasePresenter implements MakeMealsCallback {
    private MakeMealsModel model;
    private MealsView view;

    /**
     * Context goes into the field inherited from BasePresenter, and the view is kept for both
     * callbacks.
     */
    public MealsPresenter(Context context, MealsView view) {
        this.context = context;//上下文
        this.view = view;//view接口
        //出具膳食的Model类
        model = new MakeMealsModel(this);
    }


    /**
     * 请求出具膳食
     *
     * @param wearUserId
     * @param diagnoseId
     * @param type
     */
    public void requestMealDispense(String wearUserId, String diagnoseId, int type) {
        // type is an int here, while the confirm call passes only strings.
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        debug("\u8bf7\u6c42\u51fa\u5177\u81b3\u98df:"+wearUserId);
        debug("\u8bf7\u6c42\u51fa\u5177\u81b3\u98df:"+diagnoseId);
        debug("\u8bf7\u6c42\u51fa\u5177\u81b3\u98df:"+type);
        debug("\u8bf7\u6c42\u51fa\u5177\u81b3\u98df:"+account);
        // Account goes first, then token, the same order confirmMealDispense uses for
        // submitMakeMealsRecord.
        model.requestMakeMeals(account, token, wearUserId, diagnoseId, type);
    }

    /**
     * 确认出具膳食
     *
     * @param diagnoseId
     * @param foodName
     * @param foodTeamParty
     * @param foodTheTime
     * @param foodUsage
     * @param foodPeriodTime
     */
    public void confirmMealDispense(String diagnoseId, String foodName, String foodTeamParty, String foodTheTime, String foodUsage, String foodPeriodTime) {
        // No food field is checked here; each is sent to the model as received, null included.
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        debug("\u786e\u8ba4\u51fa\u5177\u81b3\u98df:"+diagnoseId);
        debug("\u786e\u8ba4\u51fa\u5177\u81b3\u98df\u540d\u5b57:"+foodName);
        debug("\u786e\u8ba4\u51fa\u5177\u81b3\u98df\u5185\u5bb9:"+foodTeamParty);
        debug("\u81b3\u98df\u670d\u7528\u65f6\u6bb5\u4f20null:"+foodTheTime);
        debug("\u786e\u8ba4\u51fa\u5177\u81b3\u98df\u6ce8\u610f\u4e8b\u9879:"+foodUsage);
        debug("\u81b3\u98df\u670d\u7528\u5468\u671f:"+foodPeriodTime);
        debug("\u786e\u8ba4\u51fa\u5177\u81b3\u98df:"+account);
        model.submitMakeMealsRecord(account, token, diagnoseId, foodName, foodTeamParty, foodTheTime, foodUsage, foodPeriodTime);
    }


    /**
     * 出具膳食的回调
     *
     * @param callbackBean
     */
    @Override
    public void callBackMakeMeals(MakeMealsCallBackBean callbackBean) {
        // Both branches call showMakeMeals with the same bean, so the view receives it for 200 and
        // for every other code alike, and must read the code itself.
        if (callbackBean.getCode() != 200) {
            view.showMakeMeals(callbackBean);
        } else {
            view.showMakeMeals(callbackBean);
        }
    }

    /**
     * 没有数据的回调
     *
     * @param callbackBean
     */
    @Override
    public void callBackMakeMealsNoData(NoDataBean callbackBean) {
        // No-data results go to a separate view method together with the NoDataBean.
        view.showMakeMealsNoData(callbackBean);
    }

}
