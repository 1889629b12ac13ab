/*
 * Saves a remark text for one wearer under a manager and reports the outcome to a NoDataView. The
 * request runs on a new thread and the result is observed on the Android main thread. A failure
 * arrives at the same onNoData callback as a NoDataBean with code -1.
 */
package solrato.mvp_model.attention;

import app.mvp.view.NoDataView;
import solrato.log.LogHelper;
import solrato.mvp_entitybean.attention.NoDataBean;
import app.api.SystemApiHolder;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/*
* 关注-用户信息设置备注
*/
public class RemarkModel {

    /**
     * The only receiver of remark results. Set once in the constructor.
     */
    private NoDataView view;

    public RemarkModel(NoDataView view) {
        this.view = view;
    }

    public void setRemark(String account, String token, int managerId, String wearUserId, String remarkInfo){
        // The token is passed before account.
        SystemApiHolder.getInstance().Modifyremark(token, account, managerId, wearUserId, remarkInfo)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NoDataBean>() {
                    @Override
                    public void call(NoDataBean noDataBean) {
                        view.onNoData(noDataBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure path: remarkInfo is not retried or cached here, so a failure
                        // only reaches the view as code -1 with the error message.
                        LogHelper.logInfo("requestSettingRemarkInfo   异常："+throwable.getMessage());
                        throwable.printStackTrace();
                        NoDataBean noDataBean = new NoDataBean();
                        noDataBean.setCode(-1);
                        noDataBean.setMessage(throwable.getMessage());
                        view.onNoData(noDataBean);
                    }
                });
    }

}
