/*
 * Loads two rescue lists for a manager: a paged list of finished rescues and a list of work
 * rescues near a longitude and latitude. Both go to one RescueListView. Each load runs on a new
 * thread and is observed on the Android main thread. Each load has its own view callback, so the
 * view can tell the results apart. A failure becomes a bean with code -1 on that load's callback.
 */
package solrato.mvp_model.attention;

import app.mvp.view.RescueListView;
import solrato.log.LogHelper;
import solrato.mvp_entitybean.attention.RescueListNewDateBean;
import solrato.mvp_entitybean.attention.WorkRescueNewListDateBean;
import app.api.SystemApiHolder;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/*
 * 关注-续命列表接口
 */
public class RescueListModel {
    /**
     * The receiver of both rescue lists. Assigned once in the constructor.
     */
    private RescueListView view;

    public RescueListModel(RescueListView view) {
        this.view = view;
    }

    public void loadRescueList(String account, String token, int managerId, int pageNo) {
        // The token comes before account in the service call.
        SystemApiHolder.getInstance().selectRescueFinishList(token, account, managerId, pageNo)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RescueListNewDateBean>() {
                    @Override
                    public void call(RescueListNewDateBean rescueList2) {
                        view.onRescueListNew(rescueList2);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure path for the finished list: the view gets a
                        // RescueListNewDateBean with code -1. The log prefix is shared with the
                        // work-rescue load.
                        LogHelper.logInfo("requestDevicePosition   异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        RescueListNewDateBean rescue = new RescueListNewDateBean();
                        rescue.setCode(-1);
                        rescue.setMessage(throwable.getMessage());
                        view.onRescueListNew(rescue);
                    }
                });
    }

    /**
     * Passes the token before account, then the coordinates in lon, lat order. The coordinates are
     * doubles and are sent unchecked.
     */
    public void loadWorkRescueList(String account, String token, int managerId, double lon, double lat) {
        SystemApiHolder.getInstance().getRescueList(token, account, managerId, lon,lat)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<WorkRescueNewListDateBean>() {
                    @Override
                    public void call(WorkRescueNewListDateBean workRescueListDateBean) {
                        view.onWorkRescueNewList(workRescueListDateBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure path for the nearby work list: a WorkRescueNewListDateBean with
                        // code -1 goes to onWorkRescueNewList, under the same log prefix as the
                        // other load.
                        LogHelper.logInfo("requestDevicePosition   异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        WorkRescueNewListDateBean workRescue = new WorkRescueNewListDateBean();
                        workRescue.setCode(-1);
                        workRescue.setMessage(throwable.getMessage());
                        view.onWorkRescueNewList(workRescue);
                    }
                });

    }
}
