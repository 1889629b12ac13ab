/*
 * Saves script content and fetches a page of script content entries through DoctorApiHolder,
 * reporting to the ScriptContentCallback given at construction. Saving sends a caller-built JSON
 * string as a UTF-8 application/json body and reports to onScriptNoData; listing reports to
 * onScriptContent. Each request runs on a new thread and delivers on the Android main thread.
 * Errors become code -1 beans carrying the throwable's message through setMsg.
 */
package solrato.mvp_model.personal;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.api.DoctorApiHolder;
import personal.callbacks.ScriptContentCallback;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import solrato.log.LogHelper;
import solrato.mvp_entitybean.attention.NoDataBeanHospital;
import solrato.mvp_entitybean.personal.ScriptContentCallBackBean;

/**
 * @Description:获取处方单列表
 */
public class ScriptModel {
    /**
     * Receives both the save result and the list result, each through its own method.
     */
    private ScriptContentCallback view;

    public ScriptModel(ScriptContentCallback view) {
        this.view = view;
    }

    /**
     * 请求添加处方
     */
    public void requestAddScript(String userId, int accountId, String server, String jsonString) {
        // jsonString is wrapped as given; nothing is parsed or checked before the request is sent.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        DoctorApiHolder.getInstance()
                .saveScriptContent(userId, accountId, server, requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NoDataBeanHospital>() {
                    @Override
                    public void call(NoDataBeanHospital noDataBean) {
                        view.onScriptNoData(noDataBean);
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        //如果接口出现异常
                        LogHelper.logInfo("requestAddScript   异常：" + t.getMessage());
                        t.printStackTrace();
                        // A failure reaches the same onScriptNoData method as a success, marked by
                        // code -1 with the message in msg.
                        NoDataBeanHospital noDataBean = new NoDataBeanHospital();
                        noDataBean.setCode(-1);
                        noDataBean.setMsg(t.getMessage());
                        view.onScriptNoData(noDataBean);
                    }
                });
    }

    /**
     * pageSize, curPage and categoryCode are sent to the server unchanged.
     */
    public void requestScriptList(String userId, int accountId, String server, String pageSize, String curPage,
                                  String categoryCode) {
        // The paging values travel as strings, so a caller passing non-numeric text gets no local
        // error; any rejection comes back as a reply or as a failure of the request.
        DoctorApiHolder.getInstance()
                .getScriptContent(userId, accountId, server, pageSize, curPage, categoryCode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ScriptContentCallBackBean>() {
                    @Override
                    public void call(ScriptContentCallBackBean scriptPostBean) {
                        view.onScriptContent(scriptPostBean);
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        //如果接口出现异常
                        LogHelper.logInfo("requestgetScriptList   异常：" + t.getMessage());
                        t.printStackTrace();
                        // The local bean has only code and msg set, so onScriptContent must check
                        // the code before reading any list from it.
                        ScriptContentCallBackBean scriptPostBean = new ScriptContentCallBackBean();
                        scriptPostBean.setCode(-1);
                        scriptPostBean.setMsg(t.getMessage());
                        view.onScriptContent(scriptPostBean);
                    }
                });
    }
}
