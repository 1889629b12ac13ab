/*
 * Asks the service for one page of a wearer's chronic-disease detail for a manager, then hands the
 * result to a ChronicDiseaseDetailView. The request runs on a new background thread, and its
 * result comes back on the Android main thread, so the view can update UI directly. A failed
 * request is turned into a ChronicDiseaseDateBean with code -1. The view therefore gets the same
 * callback for success and for error, and must check the code.
 */
package solrato.mvp_model.attention;

import app.mvp.view.ChronicDiseaseDetailView;
import solrato.log.LogHelper;
import solrato.mvp_entitybean.attention.ChronicDiseaseDateBean;
import app.api.SystemApiHolder;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/*
* 关注-搜索慢病用户ModelImpl
*/
public class ChronicDiseaseModel2 {

    /**
     * Set once in the constructor. It receives both server results and the locally built failure
     * bean.
     */
    private ChronicDiseaseDetailView view;

    public ChronicDiseaseModel2(ChronicDiseaseDetailView view) {
        this.view = view;
    }

    public void loadChronicDiseaseList(String account, String token, int managerId,
                                       int pageNo, String wearUserId){
        // The token comes first in the service call, ahead of account. managerId, pageNo and
        // wearUserId are passed through unchanged.
        SystemApiHolder.getInstance().setChronicPersonaliseAlarm(token,account,managerId,pageNo,wearUserId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ChronicDiseaseDateBean>() {
                    @Override
                    public void call(ChronicDiseaseDateBean chronicDiseaseDateBean) {
                        view.onChronicDiseaseDetail(chronicDiseaseDateBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Error path: the failure is logged and printed, then wrapped as a bean
                        // with code -1. getMessage() can be null, so the bean's message can be
                        // null too.
                        LogHelper.logInfo("requestChronicDiseaseListInfo   异常："+throwable.getMessage());
                        throwable.printStackTrace();
                        ChronicDiseaseDateBean chronicDiseaseDateBean = new ChronicDiseaseDateBean();
                        chronicDiseaseDateBean.setCode(-1);
                        chronicDiseaseDateBean.setMessage(throwable.getMessage());
                        view.onChronicDiseaseDetail(chronicDiseaseDateBean);
                    }
                });
    }

}
