/*
 * Adds a hospital by name and fetches a page of hospitals filtered by name, reporting each result
 * to a HospitalView. Both requests run on a new thread and their results are observed on the
 * Android main thread. Each request has its own view callback: onHospitalAdded and
 * onHospitalSelected. A failure on either request reaches the matching callback as a bean with
 * code -1 and the error message.
 */
package solrato.mvp_model.attention;

import app.mvp.view.HospitalView;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.AddHsopitalBean;
import solrato.mvp_entitybean.attention.SelectHospitalBean;
import app.api.SystemApiHolder;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HospitalModel {

    /**
     * The single receiver for both hospital results. Assigned once in the constructor.
     */
    private HospitalView view;

    public HospitalModel(HospitalView view) {
        this.view = view;
    }

    /*
    * 添加医院
    * */
    public void addHospital(String account, String token, String hospitalName){
        // Account, token and hospitalName are passed through in the order received.
        SystemApiHolder.getInstance().addHsopital(account, token, hospitalName)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AddHsopitalBean>() {
                    @Override
                    public void call(AddHsopitalBean addHsopitalBean) {
                        view.onHospitalAdded(addHsopitalBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures here are logged through TraceLog.debug rather than LogHelper.
                        // The view then receives an AddHsopitalBean with code -1 and a message
                        // that may be null.
                        TraceLog.debug("添加医院异常-----"+throwable.getMessage());
                        throwable.printStackTrace();
                        AddHsopitalBean addHsopitalBean = new AddHsopitalBean();
                        addHsopitalBean.setCode(-1);
                        addHsopitalBean.setMessage(throwable.getMessage());
                        view.onHospitalAdded(addHsopitalBean);
                    }
                });
    }

    /*
    * 选择医院
    * */
    public void selectHospital(String account, String token,int pageNo, String name){
        // pageNo and name are sent as given.
        SystemApiHolder.getInstance().getHospitalList(account, token, pageNo, name)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SelectHospitalBean>() {
                    @Override
                    public void call(SelectHospitalBean selectHospitalBean) {
                        view.onHospitalSelected(selectHospitalBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure path for the hospital list: the view receives a
                        // SelectHospitalBean with code -1. A paging view should check the code
                        // before appending rows.
                        TraceLog.debug("网络请求异常-----"+throwable.getMessage());
                        throwable.printStackTrace();
                        SelectHospitalBean selectHospitalBean = new SelectHospitalBean();
                        selectHospitalBean.setCode(-1);
                        selectHospitalBean.setMessage(throwable.getMessage());
                        view.onHospitalSelected(selectHospitalBean);
                    }
                });
    }

}
