/*
 * Searches followed users by name within a manager id, one page at a time, adding the stored
 * account and token. The reply bean goes to the listener unchanged, with no code check here.
 */
package attention.presenter;

import android.content.Context;

import app.attention.callback.FollowSearchListener;
import app.mvp.view.FollowSearchView;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.FollowSearchCallbackBean;
import solrato.mvp_model.attention.FollowSearchModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

public class FollowSearchPresenter extends BasePresenter implements FollowSearchView {
    private FollowSearchModel model;
    private FollowSearchListener view;

    public FollowSearchPresenter(Context mContext, FollowSearchListener view) {
        this.context = mContext;
        this.view = view;
        model = new FollowSearchModel(this);
    }

    @Override
    public void onFollowSearch(FollowSearchCallbackBean followSearch) {
        // The listener receives failed replies as well and must read the code itself.
        view.onFollowSearchResult(followSearch);
    }

    /**
     * 搜索关注
     * @param managerId
     * @param userName
     * @param page
     * @param pageSize
     */
    public void searchFollow(int managerId,String userName,String page,String pageSize){
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.d("搜索参数---" + account);
        TraceLog.d("搜索参数---" + managerId);
        TraceLog.d("搜索参数---" + userName);
        TraceLog.d("页码---"+page);
        TraceLog.d("每页大小---"+pageSize);
        // page and pageSize are strings passed through unparsed, so a non-numeric value is not
        // caught here.
        model.requestFollowSearch(account, token, managerId, userName,page,pageSize);
    }
}
