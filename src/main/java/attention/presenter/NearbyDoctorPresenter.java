/*
 * Connects the nearby-doctor screen to a NearbyAttentionModel: finding nearby users by location
 * and page, following a user, answering a follow request and cancelling an invitation. Every
 * request uses the doctor's stored account and token. Replies come back through the NearbyView
 * callbacks and go on to the NearbyListener. Two helpers read and replace the local Realm cache of
 * nearby entries: saveNearbyLocal opens its own default Realm, while queryNearbyLocal uses the
 * Realm the caller passes in.
 */
package attention.presenter;

import android.content.Context;

import io.realm.Realm;

import java.util.List;

import app.attention.callback.NearbyListener;
import app.mvp.view.NearbyView;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.NearbyFragmentBean;
import solrato.mvp_entitybean.attention.NearbyFragmentNewBean;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_model.attention.NearbyAttentionModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.realm.bean.NearbyLocalhostNewDateBean;
import solrato.utilpackage.PreferenceUtil;

public class NearbyDoctorPresenter extends BasePresenter implements NearbyView {
    private NearbyListener view;
    private NearbyAttentionModel model;

    public NearbyDoctorPresenter(Context context, NearbyListener view) {
        this.context = context;
        this.view = view;
        model = new NearbyAttentionModel(this);
    }

    @Override
    public void onNearbyListNoData(NoDataBean noApplyRecordBean) {
        // Both branches make the same listener call. Code 200 only adds a log line, so the
        // listener always goes to onNearbyFailure and must check the code.
        if (noApplyRecordBean.getCode() == 200) {
            TraceLog.debug("关注成功--------");
            view.onNearbyFailure(noApplyRecordBean.getCode(), noApplyRecordBean.getMessage());
        } else {
            view.onNearbyFailure(noApplyRecordBean.getCode(), noApplyRecordBean.getMessage());
        }
    }

    @Override
    public void onNearbyRequestNoData(NoDataBean noApplyRecordBean) {
        // Forwards code and message for any result.
        view.onNearbyError(noApplyRecordBean.getCode(), noApplyRecordBean.getMessage());
    }

    @Override
    public void onNearbyDetailNoData(NoDataBean noDataBean) {
        // Either branch gives the listener the same call with the reply's code and message.
        if (noDataBean.getCode() == 200) {
            view.onNearbyNoResult(noDataBean.getCode(), noDataBean.getMessage());
        } else {
            view.onNearbyNoResult(noDataBean.getCode(), noDataBean.getMessage());
        }
    }


    /** 取消邀请 */
    public void cancelInvitation(int managerId, String doctorId) {
        String phoneNum = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.debug("取消邀请："+phoneNum);
        TraceLog.debug("取消邀请："+managerId);
        TraceLog.debug("取消邀请："+doctorId);
        model.cancelInvite(phoneNum, token, managerId, doctorId);
    }

    /** 发现附近用户 */
    public void findNearbyUsers(int doctorId, double longitude, double latitude, int pageNumber) {
        String phoneNum = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.debug("发现附近用户：请求经度--------" + longitude);
        TraceLog.debug("发现附近用户：请求纬度--------" + latitude);
        TraceLog.debug("发现附近用户：医生ID--------" + doctorId);
        TraceLog.debug("发现附近用户：account--------" + phoneNum);
        TraceLog.debug("发现附近用户：pageNumber--------" + pageNumber);
        model.loadNearbyList(phoneNum, token, doctorId, longitude, latitude, pageNumber);
    }

    /**
     * On failure the listener gets a null bean. On 200 it gets the full reply.
     */
    @Override
    public void onNearbyFragmentNew(NearbyFragmentNewBean nearbyFragmentBean) {
        if (nearbyFragmentBean.getCode() != 200) {
            TraceLog.debug("请求失败---------P层");
            view.onNearbyData(nearbyFragmentBean.getCode(), nearbyFragmentBean.getMessage(), null);
        } else {
            TraceLog.debug("附近的医生，P层请求成功----");
            view.onNearbyData(nearbyFragmentBean.getCode(), nearbyFragmentBean.getMessage(), nearbyFragmentBean);
        }
    }

    /**
     * Replies of this older bean type are ignored.
     */
    @Override
    public void onNearbyFragment(NearbyFragmentBean nearbyFragmentBean) {
        // 无需处理
    }

    /**
     * Reads every cached entry from the Realm the caller passes in. The caller keeps that Realm
     * open while it uses the returned results.
     */
    public List<NearbyLocalhostNewDateBean> queryNearbyLocal(Realm realm) {
        List<NearbyLocalhostNewDateBean> returnString = realm
                .where(NearbyLocalhostNewDateBean.class)
                .findAll();
        // Empty results are turned into null, so callers check for null, not size.
        if (returnString != null && returnString.size() > 0) {
            return returnString;
        } else {
            return null;
        }
    }

    /**
     * Replaces the whole nearby cache with datas in one transaction on the default Realm. That
     * Realm is opened and closed here.
     */
    public void saveNearbyLocal(List<NearbyLocalhostNewDateBean> datas) {
        Realm mRealm = Realm.getDefaultInstance();
        mRealm.beginTransaction();
        // 在事务中写入本地缓存
        mRealm.delete(NearbyLocalhostNewDateBean.class);
        mRealm.copyToRealm(datas);
        mRealm.commitTransaction();
        mRealm.close();
    }

    /**
     * 从关注界面申请关注
     */
    public void requestFollow(int appUserId, String token) {
        TraceLog.debug("关注请求1--" + appUserId);
        TraceLog.debug("关注请求2--" + token);
        String phoneNum = PreferenceUtil.getDoctorString("account");
        String tokenOne = PreferenceUtil.getDoctorString("token");
        TraceLog.debug("关注请求3--" + phoneNum);
        model.followUser(phoneNum, tokenOne, appUserId, token);
    }

    /**
     * 是否确认同意或者拒绝关注
     */
    public void respondFollowRequest(int applyRecordId, String id, String doctorIcon, int type) {
        String phoneNum = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.debug("同意或拒绝关注申请---" + phoneNum);
        TraceLog.debug("同意或拒绝关注申请---" + applyRecordId);
        TraceLog.debug("同意或拒绝关注申请---" + id);
        TraceLog.debug("同意或拒绝关注申请---" + doctorIcon);
        TraceLog.debug("同意或拒绝关注申请---" + type);
        model.deleteApplyRecord(phoneNum, token, applyRecordId, id, doctorIcon, type);
    }
}
