/*
 * Serves the follow-application screen with four network calls: loading a page of applications,
 * cancelling an invitation, deleting an application record, and deciding on an application. Every
 * method runs its call on a new thread, delivers to the view on the main thread, and turns any
 * error into a bean with code -1 and the exception message. The three actions all reply with
 * NoDataBean, but each reports to a different view callback (onApplyNoData, onSearchNoData,
 * onListNoData). The view can tell which action finished only by which callback it receives.
 */
package solrato.mvp_model.attention;

import app.api.SystemApiHolder;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import app.mvp.view.FollowApplyView;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.FollowApplyBean;
import solrato.mvp_entitybean.attention.NoDataBean;

/**
 * 申请条目Model
 */

public class FollowApplyModel {
    private FollowApplyView view;

    public FollowApplyModel(FollowApplyView view){
        this.view=view;
    }

    /**
     * 1、获取 关注申请条目列表
     * @param account 用户账号
     * @param token  用户token
     * @param managerId   医生id
     * @param pageNum    页码
     *
     */
    public void requestFollowApply(String account,String token,int managerId,int pageNum){

        // Here account is passed before token. pageNum is forwarded as given, with no check for
        // zero or negative pages.
        SystemApiHolder.getInstance().getApplyFollowList(account,token,managerId,pageNum).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<FollowApplyBean>() {
            @Override
            public void call(FollowApplyBean fragmentBean) {
                view.onFollowApplyLoaded(fragmentBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {//网络异常或者返回错误码等
                TraceLog.debug("网络请求异常-----"+e.getMessage());
                e.printStackTrace();
                FollowApplyBean fragmentBean = new FollowApplyBean();
                fragmentBean.setCode(-1);
                fragmentBean.setMessage(e.getMessage());
                view.onFollowApplyLoaded(fragmentBean);
            }
        });
    }

    /**
     * 2、申请记录列表-取消邀请关注
     * @param account 用户账号
     * @param token  用户token
     * @param managerId  医生id
     * @param wearUserId    用户id
     */
    public void cancelFollowInvite(String account,String token,int managerId, String wearUserId){

        // Cancelling reports to onApplyNoData for both success and failure.
        SystemApiHolder.getInstance().cancelFollow(account,token,managerId,wearUserId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NoDataBean>() {
            @Override
            public void call(NoDataBean databean) {
                view.onApplyNoData(databean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {//网络异常或者返回错误码等
                TraceLog.debug("取消邀请关注-----"+e.getMessage());
                e.printStackTrace();
                NoDataBean fragmentBean = new NoDataBean();
                fragmentBean.setCode(-1);
                fragmentBean.setMessage(e.getMessage());
                view.onApplyNoData(fragmentBean);
            }
        });
    }

    /**
     * 2、删除申请条目
     * @param account 用户账号
     * @param token  用户token
     * @param shipId  数据id
     */
    public void deleteApplyRecord(String account,String token,int shipId){

        // Deleting by shipId reports to onSearchNoData. Any change to the view's handlers must
        // keep this action-to-callback mapping.
        SystemApiHolder.getInstance().deleteRelationship(account,token,shipId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NoDataBean>() {
            @Override
            public void call(NoDataBean databean) {
                view.onSearchNoData(databean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {//网络异常或者返回错误码等
                TraceLog.debug("删除申请条目网络请求异常-----"+e.getMessage());
                e.printStackTrace();
                NoDataBean fragmentBean = new NoDataBean();
                fragmentBean.setCode(-1);
                fragmentBean.setMessage(e.getMessage());
                view.onSearchNoData(fragmentBean);
            }
        });
    }

    /**
     * 3、删除关注申请记录
     * @param account 用户账号
     * @param token  用户token
     * @param managerId 医生id
     * @param wearUserId  用户id
     */
    public void deleteApplyEntry(String account,String token,int managerId,String wearUserId, String appUserId,int type){

        // appUserId and type are forwarded unchanged along with the ids, and both outcomes go to
        // onListNoData.
        SystemApiHolder.getInstance().whetherBuildRelation(account,token,managerId,wearUserId,appUserId,type).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NoDataBean>() {
            @Override
            public void call(NoDataBean databean) {
                view.onListNoData(databean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {//网络异常或者返回错误码等
                TraceLog.debug("删除申请条目网络请求异常-----"+e.getMessage());
                e.printStackTrace();
                NoDataBean fragmentBean = new NoDataBean();
                fragmentBean.setCode(-1);
                fragmentBean.setMessage(e.getMessage());
                view.onListNoData(fragmentBean);
            }
        });
    }

}
