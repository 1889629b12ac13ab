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
     * @param token 秘钥
     * @param memberId  当前登录人的id
     * @param sign  特殊处理标识
     * @param lon   经度
     * @param lat   纬度
     * @param address 地址
     */
    public void requestFollowFragment(String token, String memberId, int sign, double lon, double lat, String address){

        // The location and address are sent as given. No validation is made here.
        SystemApiHolder.getInstance().attentionUserHome(token,memberId,sign,lon,lat,address).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<FollowFragmentBean>() {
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
     * @param token 秘钥
     * @param memberId  当前登录人的id
     * @param serialNumber   分组id
     * @param pageIdx  页码
     */
    public void requestGroupingSecondaryList(String token, String memberId, int serialNumber, int pageIdx){

        // serialNumber selects the group and pageIdx the page. Both are forwarded unchanged.
        SystemApiHolder.getInstance().attentionUserList(token,memberId,serialNumber,pageIdx).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<FollowSecondaryBean>() {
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
     * @param token 秘钥
     * @param memberId  当前登录人的id
     * @param serialNumber   分组id
     * @param followMemberId  被删除的用户id
     */
    public void requestDeleteUser(String token, String memberId, int serialNumber, String followMemberId){

        // The member is removed from the group identified by serialNumber.
        SystemApiHolder.getInstance().doctorRelieveFollow(token,memberId,serialNumber,followMemberId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DeleteUserNoDatabean>() {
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
