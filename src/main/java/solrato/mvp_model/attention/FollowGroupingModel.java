package solrato.mvp_model.attention;

import app.api.SystemApiHolder;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import app.mvp.view.FollowView;
import solrato.log.LogHelper;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.DeleteUserNoDatabean;
import solrato.mvp_entitybean.attention.FollowFragmentBean;
import solrato.mvp_entitybean.attention.FollowSecondaryBean;

/**
 * 一键关注分组
 */
public class FollowGroupingModel {
    private FollowView view;

    public FollowGroupingModel(FollowView view){
        this.view=view;
    }

    /**
     * 1、请求获取关注一键关注的初始化信息数据
     * @param account 用户账号
     * @param token  用户token
     * @param managerId  医生id
     * @param lon   经度
     * @param lat   纬度
     * @param registrationId 推送注册id
     */
    public void requestFollowFragment(String account, String token, int managerId, double lon, double lat, String registrationId){

        // The location and registrationId are sent as given. No validation is made here.
        SystemApiHolder.getInstance().attentionUserHome(account,token,managerId,lon,lat,registrationId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<FollowFragmentBean>() {
            @Override
            public void call(FollowFragmentBean fragmentBean) {
                view.onFollowFragment(fragmentBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {//网络异常或者返回错误码等
                TraceLog.debug("网络请求异常-----"+e.getMessage());
                e.printStackTrace();
                FollowFragmentBean fragmentBean = new FollowFragmentBean();
                fragmentBean.setCode(-1);
                fragmentBean.setMessage(e.getMessage());
                view.onFollowFragment(fragmentBean);
            }
        });
    }

    /**
     * 1、获取分组详情数据
     * @param account 用户账号
     * @param token  用户token
     * @param managerId   医生id
     * @param groupId  分组id
     */
    public void requestGroupingSecondaryList(String account, String token, int managerId, int groupId){

        // managerId and groupId are forwarded unchanged.
        SystemApiHolder.getInstance().attentionUserList(account,token,managerId,groupId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<FollowSecondaryBean>() {
            @Override
            public void call(FollowSecondaryBean followSecondaryBean) {
                view.onFollowSecondary(followSecondaryBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {//网络异常或者返回错误码等
                LogHelper.logInfo("requestGroupingSecondarylist   异常："+e.getMessage());
                e.printStackTrace();
                FollowSecondaryBean beanData = new FollowSecondaryBean();
                beanData.setCode(-1);
                beanData.setMessage(e.getMessage());
                view.onFollowSecondary(beanData);
            }
        });
    }

    /**
     * 1、删除 一键关注组成员
     * @param account 用户账号
     * @param token  用户token
     * @param managerId   医生id
     * @param wearUserId  被删除的用户id
     */
    public void requestDeleteUser(String account, String token, int managerId, String wearUserId){

        // The member is removed for the doctor identified by managerId.
        SystemApiHolder.getInstance().doctorRelieveFollow(account,token,managerId,wearUserId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DeleteUserNoDatabean>() {
            @Override
            public void call(DeleteUserNoDatabean databean) {
                view.onDeleteUserNoData(databean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {//网络异常或者返回错误码等
                LogHelper.logInfo("requestLogin   异常："+e.getMessage());
                e.printStackTrace();
                DeleteUserNoDatabean fragmentBean = new DeleteUserNoDatabean();
                fragmentBean.setCode(-1);
                fragmentBean.setMessage(e.getMessage());
                view.onDeleteUserNoData(fragmentBean);
            }
        });
    }

}
