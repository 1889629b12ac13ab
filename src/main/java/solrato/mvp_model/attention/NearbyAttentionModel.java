/*
 * Backs the nearby screen with four requests: a location-based page of users, following a wearer,
 * cancelling an invite, and acting on an apply record. Every request runs on a new thread and
 * delivers on the Android main thread to one NearbyView. Each request uses a different view
 * callback, so the view can tell which request answered even though three of them share the
 * NoDataBean type. On failure, each handler builds a bean with code -1 and the throwable's message
 * and sends it to that request's usual callback. No request keeps state in this class, so calls
 * can overlap freely; results arrive in whatever order the service answers.
 */
package solrato.mvp_model.attention;

import app.mvp.view.NearbyView;
import solrato.log.LogHelper;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.NearbyFragmentNewBean;
import solrato.mvp_entitybean.attention.NoDataBean;
import app.api.SystemApiHolder;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/*
* 关注-附近界面Model
*/
public class NearbyAttentionModel {

    /**
     * The single receiver for all four requests, set once in the constructor.
     */
    private NearbyView view;

    public NearbyAttentionModel(NearbyView view) {
        this.view = view;
    }

    /**
     * 附近界面
     * @param account
     * @param token
     * @param managerId
     * @param lon
     * @param lat
     * @param pageNumber
     */
    public void loadNearbyList(String account, String token, int managerId,
                               double lon, double lat, int pageNumber){
        // Account goes before token here, matching this method's own parameter order.
        SystemApiHolder.getInstance().getNearUserInfoList(account,token,managerId,lon,lat,pageNumber)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NearbyFragmentNewBean>() {
                    @Override
                    public void call(NearbyFragmentNewBean nearbyFragmentNewBean) {
                        // A successful page has its code logged before it is handed on. Failed
                        // pages skip this log and use LogHelper instead.
                        TraceLog.debug(nearbyFragmentNewBean.getCode() + "网络请求成功------------");
                        view.onNearbyFragmentNew(nearbyFragmentNewBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure path for the nearby page: the view gets a NearbyFragmentNewBean
                        // with code -1, the same shape as a server reply.
                        LogHelper.logInfo("requestNearbyList   异常："+throwable.getMessage());
                        throwable.printStackTrace();
                        NearbyFragmentNewBean nearbyFragmentNewBean = new NearbyFragmentNewBean();
                        nearbyFragmentNewBean.setCode(-1);
                        nearbyFragmentNewBean.setMessage(throwable.getMessage());
                        view.onNearbyFragmentNew(nearbyFragmentNewBean);
                    }
                });
    }

    /**
     * 关注-附近列表发起关注请求
     * @param account
     * @param token
     * @param managerId
     * @param wearUserId
     */
    public void followUser(String account, String token, int managerId, String wearUserId){
        // Sends a follow request for wearUserId. The arguments go in the order received, and the
        // result goes to onNearbyListNoData.
        SystemApiHolder.getInstance().focusAttention(account,token,managerId,wearUserId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NoDataBean>() {
                    @Override
                    public void call(NoDataBean nearbyFragmentBean) {
                        // The success log prints the server message, not the code.
                        TraceLog.debug("关注请求成功----"+nearbyFragmentBean.getMessage());
                        view.onNearbyListNoData(nearbyFragmentBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Follow failures are logged under the requestLogin prefix. Search for
                        // that text when tracing this call.
                        LogHelper.logInfo("requestLogin   异常："+throwable.getMessage());
                        throwable.printStackTrace();
                        NoDataBean nearbyFragmentBean = new NoDataBean();
                        nearbyFragmentBean.setCode(-1);
                        nearbyFragmentBean.setMessage(throwable.getMessage());
                        view.onNearbyListNoData(nearbyFragmentBean);
                    }
                });
    }

    /**
     * 申请-取消邀请用户关注
     * @param account
     * @param token
     * @param managerId
     * @param wearUserId
     */
    public void cancelInvite(String account, String token, int managerId, String wearUserId){
        // Calls cancelFollow with the arguments in the order received. Both outcomes are reported
        // through onNearbyRequestNoData.
        SystemApiHolder.getInstance().cancelFollow(account, token, managerId, wearUserId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NoDataBean>() {
                    @Override
                    public void call(NoDataBean nearbyFragmentBean) {
                        view.onNearbyRequestNoData(nearbyFragmentBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TraceLog.debug("取消邀请关注-----"+throwable.getMessage());
                        throwable.printStackTrace();
                        NoDataBean nearbyFragmentBean = new NoDataBean();
                        nearbyFragmentBean.setCode(-1);
                        nearbyFragmentBean.setMessage(throwable.getMessage());
                        view.onNearbyRequestNoData(nearbyFragmentBean);
                    }
                });
    }

    /**
     * 申请-删除申请条目接口
     * @param account
     * @param token
     * @param managerId
     * @param wearUserId
     * @param appUserId
     * @param type
     */
    public void deleteApplyRecord(String account, String token, int managerId, String wearUserId, String appUserId, int type){
        // Calls whetherBuildRelation with both user ids and type. type is passed unchecked, so its
        // meaning is set by the service. The result goes to onNearbyDetailNoData.
        SystemApiHolder.getInstance().whetherBuildRelation(account, token, managerId, wearUserId, appUserId, type)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NoDataBean>() {
                    @Override
                    public void call(NoDataBean nearbyFragmentBean) {
                        view.onNearbyDetailNoData(nearbyFragmentBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure is reported to the view as a NoDataBean with code -1, through
                        // the same callback as a server reply.
                        TraceLog.debug("删除申请条目网络请求异常-----"+throwable.getMessage());
                        throwable.printStackTrace();
                        NoDataBean nearbyFragmentBean = new NoDataBean();
                        nearbyFragmentBean.setCode(-1);
                        nearbyFragmentBean.setMessage(throwable.getMessage());
                        view.onNearbyDetailNoData(nearbyFragmentBean);
                    }
                });
    }

}
