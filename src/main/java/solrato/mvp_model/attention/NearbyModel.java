/*
 * Loads data for the nearby screen in two ways: a paged history of users the manager attends to,
 * and a lookup of a wearer by device id. Both return a NearbyFragmentBean to one
 * NearbyFragmentView. Each load runs on a new thread and is observed on the Android main thread.
 * The two loads report through different callbacks, so the view can tell them apart. A failure
 * becomes a bean with code -1 on the same callback.
 */
package solrato.mvp_model.attention;

import app.mvp.view.NearbyFragmentView;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.NearbyFragmentBean;
import app.api.SystemApiHolder;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/*
* 附近界面ModelImpl
*/
public class NearbyModel {

    /**
     * Receives both the paged results and the device lookup results. Set once in the constructor.
     */
    private NearbyFragmentView view;

    public NearbyModel(NearbyFragmentView view) {
        this.view = view;
    }

    public void loadNearbyFragment(String account, String token, int managerId, int pageNum){
        // account comes before the token here, unlike most models.
        SystemApiHolder.getInstance().doctorAttentionHistory(account, token, managerId, pageNum)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NearbyFragmentBean>() {
                    @Override
                    public void call(NearbyFragmentBean nearbyFragmentBean) {
                        view.onNearbyFragmentUpdated(nearbyFragmentBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure path for the paged load: the view gets a bean with code -1 and
                        // the throwable's message, which may be null.
                        TraceLog.debug("网络请求异常-----"+throwable.getMessage());
                        throwable.printStackTrace();
                        NearbyFragmentBean nearbyFragmentBean = new NearbyFragmentBean();
                        nearbyFragmentBean.setCode(-1);
                        nearbyFragmentBean.setMessage(throwable.getMessage());
                        view.onNearbyFragmentUpdated(nearbyFragmentBean);
                    }
                });
    }

    /**
     * Looks up a wearer by device id. This uses the same bean type as the paged history but
     * reports through onNearbyFragmentLoaded instead. account precedes token here as well.
     */
    public void loadNearbyData(String account, String token, int managerId, String deviceId){
        SystemApiHolder.getInstance().searchWearUserByDeviceId(account, token, managerId, deviceId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NearbyFragmentBean>() {
                    @Override
                    public void call(NearbyFragmentBean nearbyFragmentBean) {
                        view.onNearbyFragmentLoaded(nearbyFragmentBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure path for the device lookup: a bean with code -1 goes to
                        // onNearbyFragmentLoaded.
                        TraceLog.debug("网络请求异常-----"+throwable.getMessage());
                        throwable.printStackTrace();
                        NearbyFragmentBean nearbyFragmentBean = new NearbyFragmentBean();
                        nearbyFragmentBean.setCode(-1);
                        nearbyFragmentBean.setMessage(throwable.getMessage());
                        view.onNearbyFragmentLoaded(nearbyFragmentBean);
                    }
                });
    }

}
