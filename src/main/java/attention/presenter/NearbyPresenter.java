/*
 * Loads nearby users through NearbyModel and converts each result into a list of
 * NearbyLocalhostDateBean for a NearbyLocalListener. The two search methods read account and token
 * from preferences and start a model request; the model, given this presenter as its
 * NearbyFragmentView, answers through onNearbyFragmentLoaded or onNearbyFragmentUpdated. Both
 * callbacks apply the same mapping and differ only in which listener method receives the list.
 */
package attention.presenter;

import android.content.Context;

import app.attention.callback.NearbyLocalListener;
import app.mvp.view.NearbyFragmentView;

import java.util.ArrayList;
import java.util.List;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.NearbyFragmentBean;
import solrato.mvp_model.attention.NearbyModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.realm.bean.NearbyLocalhostDateBean;
import solrato.utilpackage.PreferenceUtil;

/**
 * 附近的用户P层
 */
public class NearbyPresenter extends BasePresenter implements NearbyFragmentView {

    private NearbyLocalListener view;
    private NearbyModel model;

    /**
     * context and view are stored before the model is built with this presenter as its callback
     * target.
     */
    public NearbyPresenter(Context context, NearbyLocalListener view) {
        this.context = context;
        this.view = view;
        model = new NearbyModel(this);
    }

    @Override
    public void onNearbyFragmentLoaded(NearbyFragmentBean data) {
        // Only code 200 counts as success; data itself must be non-null, since getCode is called
        // on it without a check.
        if (data.getCode() == 200) {
            // 请求成功
            ArrayList<NearbyLocalhostDateBean> data1 = new ArrayList<>();

            // data1 is created before the null/empty test, so a 200 response with no entries still
            // delivers an empty list, never null.
            List<NearbyFragmentBean.DataBean> data2 = data.getData();
            if (data2 != null && data2.size() > 0) {
                // Copies twelve fields from each DataBean into a fresh bean, keeping the server's
                // order; the DataBean itself is not passed on.
                for (int i = 0; i < data2.size(); i++) {
                    NearbyFragmentBean.DataBean dataBean = data2.get(i);

                    NearbyLocalhostDateBean localhostDateBean = new NearbyLocalhostDateBean();
                    localhostDateBean.setDistance(dataBean.getDistance());
                    localhostDateBean.setIcon(dataBean.getIcon());
                    localhostDateBean.setModle(dataBean.getModle());
                    localhostDateBean.setName(dataBean.getName());
                    localhostDateBean.setPhone(dataBean.getPhone());
                    localhostDateBean.setSex(dataBean.getSex());
                    localhostDateBean.setUserId(dataBean.getUserId());
                    localhostDateBean.setAge(dataBean.getAge());
                    localhostDateBean.setIsship(dataBean.getIsship());
                    localhostDateBean.setShipId(dataBean.getShipId());
                    localhostDateBean.setMedicalHistory(dataBean.getMedicalHistory());
                    // onNearbyFragmentUpdated copies appUserId the same way.
                    localhostDateBean.setAppUserId(dataBean.getAppUserId());
                    data1.add(localhostDateBean);
                }
            }
            // The listener gets code and message in both branches: code 200 with three entries
            // sends (200, message, three beans), while code 401 sends (401, message, null), so
            // callers tell failure apart by the null list.
            view.onNearbyLocalList(data.getCode(), data.getMessage(), data1);


        } else {
            //请求失败
            view.onNearbyLocalList(data.getCode(), data.getMessage(), null);
        }
    }

    /**
     * 按关键词搜索
     */

    public void searchNearby(int range, String screeningKey) {

        // range and screeningKey pass through unchanged; account and token are re-read on each
        // call, so a changed login is picked up without rebuilding the presenter.
        String accountString = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.d("搜索参数---" + accountString);
        TraceLog.d("搜索参数---" + range);
        TraceLog.d("搜索参数---" + screeningKey);
        model.loadNearbyData(accountString, token, range, screeningKey);


    }

    /**
     * 按范围搜索
     */
    public void searchNearbyByRange(int range , int distance) {

        // Unlike searchNearby, distance is sent but not logged, and the request goes to
        // loadNearbyFragment instead of loadNearbyData.
        String accountString = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.d("搜索参数---" + accountString);
        TraceLog.d("搜索参数---" + range);
        model.loadNearbyFragment(accountString, token, range, distance);


    }

    /**
     * Same field mapping as onNearbyFragmentLoaded, and results are delivered
     * to onNearbyLocalUpdate.
     */
    @Override
    public void onNearbyFragmentUpdated(NearbyFragmentBean data) {
        // Same success test and null handling as onNearbyFragmentLoaded: a non-200 code reaches
        // onNearbyLocalUpdate with a null list, while 200 with no data yields an empty list.
        if (data.getCode() == 200) {
            // 请求成功
            ArrayList<NearbyLocalhostDateBean> data1 = new ArrayList<>();

            List<NearbyFragmentBean.DataBean> data2 = data.getData();
            if (data2 != null && data2.size() > 0) {
                for (int i = 0; i < data2.size(); i++) {
                    NearbyFragmentBean.DataBean dataBean = data2.get(i);

                    NearbyLocalhostDateBean localhostDateBean = new NearbyLocalhostDateBean();
                    localhostDateBean.setDistance(dataBean.getDistance());
                    localhostDateBean.setIcon(dataBean.getIcon());
                    localhostDateBean.setModle(dataBean.getModle());
                    localhostDateBean.setName(dataBean.getName());
                    localhostDateBean.setPhone(dataBean.getPhone());
                    localhostDateBean.setSex(dataBean.getSex());
                    localhostDateBean.setUserId(dataBean.getUserId());
                    localhostDateBean.setAge(dataBean.getAge());
                    localhostDateBean.setIsship(dataBean.getIsship());
                    localhostDateBean.setShipId(dataBean.getShipId());
                    localhostDateBean.setMedicalHistory(dataBean.getMedicalHistory());
                    localhostDateBean.setAppUserId(dataBean.getAppUserId());
                    data1.add(localhostDateBean);
                }
            }
            view.onNearbyLocalUpdate(data.getCode(), data.getMessage(), data1);


        } else {
            //请求失败
            view.onNearbyLocalUpdate(data.getCode(), data.getMessage(), null);
        }
    }


}
