/*
 * Declares the one callback that delivers follow-search results to a view.
 */
package app.mvp.view;

import solrato.mvp_entitybean.attention.FollowSearchCallbackBean;

/**
 * 搜索关注
 */
public interface FollowSearchView {

    void onFollowSearch(FollowSearchCallbackBean followSearchCallbackBean);



}
