package solrato.mvp_model.attention;

import app.api.SystemApiHolder;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import app.mvp.view.HealthReportListPreNewView;
import solrato.log.LogHelper;
import solrato.mvp_entitybean.attention.HealthReportListPreNewCallbackBean;

/**
 * 生成报告
 */

public class HealthReportListPreModel {
    private HealthReportListPreNewView view;

    public HealthReportListPreModel(HealthReportListPreNewView view){
        this.view=view;
    }

    /**
     * 2、生成报告列表
     * @param token 秘钥
     * @param memberId 登录的用户id
     * @param lastReportTime 上次报告生成的时间
     * @param type   图表类型
     */
    public void requestHealthReportListPre(String token,String memberId,String lastReportTime,int type){
        // Same as the non-Pre list, plus a chart type. memberId is still passed before token.
        SystemApiHolder.getInstance().getPregnantHistoryReport(memberId,token,lastReportTime,type).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<HealthReportListPreNewCallbackBean>() {
            @Override
            public void call(HealthReportListPreNewCallbackBean fragmentBean) {
                view.onHealthReportListPreNew(fragmentBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {//网络异常或者返回错误码等
                HealthReportListPreNewCallbackBean callbackBean = new HealthReportListPreNewCallbackBean();
                callbackBean.setCode(-1);
                callbackBean.setMessage(e.getMessage());
                view.onHealthReportListPreNew(callbackBean);
                LogHelper.logInfo("requestHealthReportList   异常："+e.getMessage());
                e.printStackTrace();
            }
        });
    }

}
