/*
 * Adds, edits and queries a bank card through DoctorApiHolder, passing each result to the
 * BindBankCardCallback given at construction. The add and edit calls wrap a caller-supplied JSON
 * string as a UTF-8 application/json request body; the query sends only the identifying
 * parameters. Every call runs on a new thread and delivers on the Android main thread. Each
 * failure becomes a BindBankCardCallBackBean with code -1, sent to the same callback method the
 * success would use.
 */
package solrato.mvp_model.personal;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.api.DoctorApiHolder;
import personal.callbacks.BindBankCardCallback;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import solrato.log.LogHelper;
import solrato.mvp_entitybean.personal.BindBankCardCallBackBean;

/**
 * @Description:绑定银行卡
 *
 */
public class BindBankCardModel {
    /**
     * Receives the results of all three requests; each request reports through its own callback
     * method.
     */
    private BindBankCardCallback view;

    public BindBankCardModel(BindBankCardCallback view) {
        this.view = view;
    }

    public void requestAddBankCard(String userId, int accountId, String server, String jsonString) {
        // jsonString is not parsed or validated here; it becomes the request body exactly as
        // given.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        // saveBankInfo is used for adding; the edit path below calls editBankInfo with the same
        // arguments.
        DoctorApiHolder.getInstance()
                .saveBankInfo(userId, accountId, server, requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BindBankCardCallBackBean>() {
                    @Override
                    public void call(BindBankCardCallBackBean bindBankCardCallBackBean) {
                        view.onAddBankCard(bindBankCardCallBackBean);
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        //如果接口出现异常
                        LogHelper.logInfo("requestAddScript   异常：" + t.getMessage());
                        t.printStackTrace();
                        // This bean carries its failure text through setMsg, not setMessage as in
                        // the SystemApiHolder-based models, so readers of a failure must look at
                        // its msg field.
                        BindBankCardCallBackBean bindBankCardCallBackBean = new BindBankCardCallBackBean();
                        bindBankCardCallBackBean.setCode(-1);
                        bindBankCardCallBackBean.setMsg(t.getMessage());
                        view.onAddBankCard(bindBankCardCallBackBean);
                    }
                });
    }

    public void requestBindBankCard(String userId, int accountId, String server, String jsonString) {
        // The body is built the same way as in the add path; the two methods differ only in the
        // API call and the callback method.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        DoctorApiHolder.getInstance()
                .editBankInfo(userId, accountId, server, requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BindBankCardCallBackBean>() {
                    @Override
                    public void call(BindBankCardCallBackBean bindBankCardCallBackBean) {
                        view.onBindBankCard(bindBankCardCallBackBean);
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        //如果接口出现异常
                        LogHelper.logInfo("requestAddScript   异常：" + t.getMessage());
                        t.printStackTrace();
                        BindBankCardCallBackBean bindBankCardCallBackBean = new BindBankCardCallBackBean();
                        bindBankCardCallBackBean.setCode(-1);
                        bindBankCardCallBackBean.setMsg(t.getMessage());
                        view.onBindBankCard(bindBankCardCallBackBean);
                    }
                });
    }

    public void requestQueryBindBankCard(String userId, int accountId, String server) {
        DoctorApiHolder.getInstance()
                .getBankInfoByMemberId(userId, accountId, server)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BindBankCardCallBackBean>() {
                    @Override
                    public void call(BindBankCardCallBackBean bindBankCardCallBackBean) {
                        view.onQueryBindBankCard(bindBankCardCallBackBean);
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        //如果接口出现异常
                        LogHelper.logInfo("requestQueryBindBankCard   异常：" + t.getMessage());
                        t.printStackTrace();
                        // Unlike the add and edit paths, no message is set here.
                        // onQueryBindBankCard therefore gets code -1 with the bean's default msg,
                        // and cannot use it to show the error.
                        BindBankCardCallBackBean bindBankCardCallBackBean = new BindBankCardCallBackBean();
                        bindBankCardCallBackBean.setCode(-1);
                        view.onQueryBindBankCard(bindBankCardCallBackBean);
                    }
                });
    }
}
