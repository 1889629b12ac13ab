/*
 * Runs one keyword search for a doctor's follow-search page and gives the FollowSearchCallbackBean
 * to the view's onFollowSearch on the main thread. The request runs on a new thread. Any error is
 * reported through the same callback as a bean with code -1 and the exception message.
 */
package solrato.mvp_model.attention;

import app.api.SystemApiHolder;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import app.mvp.view.FollowSearchView;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.FollowSearchCallbackBean;

/**
 * 一键关注搜索
 */
public class FollowSearchModel {
    private FollowSearchView view;

    public FollowSearchModel(FollowSearchView view){
        this.view=view;
    }

    /**
     * 1、获取搜索数据信息
     * @param account 用户账号
     * @param token  用户token
     * @param managerId 标识
     *
     */
    public void requestFollowSearch(String account, String token, int managerId, String inputKeyWord, String pageNo,String pageSize){

        // inputKeyWord, pageNo and pageSize are forwarded as strings, unchanged.
        SystemApiHolder.getInstance().followSearch(account,token,managerId,inputKeyWord,pageNo,pageSize).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<FollowSearchCallbackBean>() {
            @Override
            public void call(FollowSearchCallbackBean fragmentBean) {
                view.onFollowSearch(fragmentBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {//网络异常或者返回错误码等
                TraceLog.debug("网络请求异常-----"+e.getMessage());
                e.printStackTrace();
                // Only code and message are set here, so the view must check for -1 before reading
                // search results.
                FollowSearchCallbackBean fragmentBean = new FollowSearchCallbackBean();
                fragmentBean.setCode(-1);
                fragmentBean.setMessage(e.getMessage());
                view.onFollowSearch(fragmentBean);
            }
        });
    }

}
