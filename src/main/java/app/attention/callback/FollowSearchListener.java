package app.attention.callback;

import solrato.mvp_entitybean.attention.FollowSearchCallbackBean;

/**
 * @Description 搜索关注
 */
public interface FollowSearchListener {


    //http成功请求回调
    void onFollowSearchResult(FollowSearchCallbackBean followSearchCallbackBean);


}
