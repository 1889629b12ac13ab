/*
 * Loads two kinds of rescue lists through a RescueListModel: the manager's completed rescues by
 * page, and the workbench list for a location. Each reply comes back through a RescueListView
 * callback and goes on to the RescueListener.
 */
package attention.presenter;

import android.content.Context;

import app.attention.callback.RescueListener;
import app.mvp.view.RescueListView;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.RescueListNewDateBean;
import solrato.mvp_entitybean.attention.WorkRescueNewListDateBean;
import solrato.mvp_model.attention.RescueListModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

/** 功能描述：我的救助列表  presenter层 */
public class RescueListPresenter extends BasePresenter implements RescueListView {
    private RescueListModel model;
    private RescueListener view;

    public RescueListPresenter(Context context, RescueListener view) {
        this.context = context;
        this.view = view;
        model = new RescueListModel(this);
    }

    /**
     * Requests one page of completed rescues. The reply returns through onRescueListNew.
     */
    public void loadCompletedRescues(int managerId, int page) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.debug("请求已完成列表---" + account);
        TraceLog.debug("请求已完成救助列表用户ID---" + managerId);
        TraceLog.debug("请求已完成救助列表页码---" + page);
        model.loadRescueList(account, token, managerId, page);
    }

    /**
     * 工作台请求救助列表
     */
    public void setWarningValue(int managerUserId, double longitude, double latitude, String devicePosition) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");

        TraceLog.debug("工作台请求救助列表用户ID---" + managerUserId);
        TraceLog.debug("经度---" + longitude);
        TraceLog.debug("纬度---" + latitude);
        TraceLog.debug("心脑风险请求数据---------来源--"+devicePosition);
        model.loadWorkRescueList(account, token, managerUserId, longitude, latitude);
    }

    /** 我的救助列表 */
    @Override
    public void onRescueListNew(RescueListNewDateBean rescueListDateBean) {
        // On non-200 the listener gets a new bean with only code and message, so the failed
        // reply's list fields never reach it.
        if (rescueListDateBean.getCode() != 200) {
                RescueListNewDateBean rescueListDateBigBean = new RescueListNewDateBean();
                rescueListDateBigBean.setCode(rescueListDateBean.getCode());
                rescueListDateBigBean.setMessage(rescueListDateBean.getMessage());
            view.onRescueList(rescueListDateBigBean);
        } else {
            view.onRescueList(rescueListDateBean);
        }
    }

    /** 工作台数据返回 */
    @Override
    public void onWorkRescueNewList(WorkRescueNewListDateBean workRescueListDateBean) {
        // Same failure rebuild as onRescueListNew: only code and message are kept.
        if (workRescueListDateBean.getCode() != 200) {
                WorkRescueNewListDateBean workRescueListDateBigBean = new WorkRescueNewListDateBean();
                workRescueListDateBigBean.setCode(workRescueListDateBean.getCode());
                workRescueListDateBigBean.setMessage(workRescueListDateBean.getMessage());

            view.onWorkRescueList(workRescueListDateBigBean);
        } else {
            view.onWorkRescueList(workRescueListDateBean);
        }
    }
}
