/*
 * Drives the follow list: it requests the list, expands group sub-lists and deletes followed users
 * through a FollowGroupingModel, and relays the replies to a listener. It also keeps a Realm cache
 * of the list, replaced wholesale on save and read back through a Realm the caller supplies. A
 * successful list reply also stores the pending attention and task counts in preferences before
 * the listener is notified.
 */
package attention.presenter;

import android.content.Context;

import io.realm.Realm;

import java.util.List;

import app.attention.callback.FollowFragmentListener;
import app.mvp.view.FollowView;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.DeleteUserNoDatabean;
import solrato.mvp_entitybean.attention.FollowFragmentBean;
import solrato.mvp_entitybean.attention.FollowSecondaryBean;
import solrato.mvp_model.attention.FollowGroupingModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.realm.bean.FollowLocalhostDateBean;
import solrato.utilpackage.PreferenceUtil;

public class FollowListPresenter extends BasePresenter implements FollowView {
    private FollowGroupingModel model;

    private FollowFragmentListener view;

    public FollowListPresenter(Context mContext, FollowFragmentListener view) {
        this.context = mContext;
        this.view = view;
        model = new FollowGroupingModel(this);
    }

    /**
     * 保存关注缓存
     * @param followLocalhostDateList
     */
    public void saveLocalFollowList(List<FollowLocalhostDateBean> followLocalhostDateList) {
        // Opens and closes its own default Realm, so the passed objects are copied in rather than
        // becoming managed. The whole replacement runs in one transaction, so readers see either
        // the old cache or the new one.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Deleting every cached row first makes the save a full replacement: an empty list leaves
        // the cache empty, and entries missing from the new list are dropped.
        realm.delete(FollowLocalhostDateBean.class);
        realm.copyToRealm(followLocalhostDateList);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * 查询缓存
     * @param realm
     * @return
     */
    public List<FollowLocalhostDateBean> queryLocalFollowList(Realm realm) {
        List<FollowLocalhostDateBean>followLocalhostDateList=realm.where(FollowLocalhostDateBean.class).findAll();
        // An empty cache returns null rather than an empty list, so callers must test for null.
        if (followLocalhostDateList !=null&&followLocalhostDateList.size()>0){
            return followLocalhostDateList;
        }
        return null;
    }

    /**
     * 二级列表
     * @param followSecondaryData
     */
    @Override
    public void onFollowSecondary(FollowSecondaryBean followSecondaryData) {
        view.onFollowSecondaryData(followSecondaryData);
    }

    /**
     * 关注列表
     * @param followFragmentBean
     */
    @Override
    public void onFollowFragment(FollowFragmentBean followFragmentBean) {
       if (followFragmentBean.getCode()==200){
           // getData() is dereferenced without a check, so a 200 reply is expected to carry data.
           // The counts are written to preferences before the listener call, so code run from that
           // callback already sees the new values.
           int countAttention=followFragmentBean.getData().getCountAttention();
           int counttask=followFragmentBean.getData().getCountTask();
           PreferenceUtil.putDoctorInt("countAttention",countAttention);
           PreferenceUtil.putDoctorInt("counttask",counttask);
           TraceLog.d("关注申请数量---"+countAttention+"---我的任务数量---"+counttask);
           view.onFollowFragmentData(followFragmentBean.getCode(),followFragmentBean.getMessage(),followFragmentBean);
       }else{
           view.onFollowFragmentData(followFragmentBean.getCode(),followFragmentBean.getMessage(),null);
       }
    }

    /**
     * 删除关注人
     * @param deleteUserNoDatabean
     */
    @Override
    public void onDeleteUserNoData(DeleteUserNoDatabean deleteUserNoDatabean) {
        // Success and failure alike go to onFollowFragmentError with the reply's code and message,
        // so the listener must tell them apart by the code, for example 200 versus any other
        // value.
        if (deleteUserNoDatabean.getCode()==200){
            view.onFollowFragmentError(deleteUserNoDatabean.getCode(),deleteUserNoDatabean.getMessage());
        }else{
            view.onFollowFragmentError(deleteUserNoDatabean.getCode(),deleteUserNoDatabean.getMessage());
        }
    }

    /**
     * 查询用户信息
     * @param nowFragmentType
     * @param lon
     * @param lat
     */
    public void queryUserInfo(int nowFragmentType, double lon, double lat) {
        String account= PreferenceUtil.getDoctorString("account");
        String token=PreferenceUtil.getDoctorString("token");
        // Besides account and token, the stored RegisterID is sent along with the fragment type
        // and the coordinates.
        String registerID=PreferenceUtil.getDoctorString("RegisterID");
        TraceLog.d("查询用户信息" + account);
        TraceLog.d("查询用户信息注册ID---" + registerID);
        TraceLog.d("查询用户信息注册lon---" + lon);
        TraceLog.d("查询用户信息注册lat---" + lat);
        TraceLog.d("查询用户信息注册managerId---" + nowFragmentType);
        model.requestFollowFragment(account, token, nowFragmentType, lon, lat, registerID);
    }

    /**
     * 展开二级列表
     * @param manageId
     * @param grouping
     */
    public void expandSecondaryList(int manageId, int grouping) {
        String account= PreferenceUtil.getDoctorString("account");
        String token=PreferenceUtil.getDoctorString("token");
        TraceLog.d("展开二级列表" + account);
        TraceLog.d("展开二级列表---" + manageId);
        TraceLog.d("展开二级列表---" + grouping);
        model.requestGroupingSecondaryList(account, token, manageId, grouping);

    }

    /**
     * 删除关注人
     * @param nowFragmentType
     * @param toDeleteUserList
     */
    public void deleteFollowUser(int nowFragmentType, String toDeleteUserList) {
        TraceLog.d(toDeleteUserList+"----------------删除关注的用户");
        TraceLog.d(nowFragmentType+"----------------删除关注的用户");
        String account=PreferenceUtil.getDoctorString("account");
        String token=PreferenceUtil.getDoctorString("token");
        TraceLog.d(account+"----------------删除关注的用户");
        // toDeleteUserList is passed through as one unparsed string; its format is left to the
        // model.
        model.requestDeleteUser(account,token,nowFragmentType,toDeleteUserList);
    }
}
