/*
 * Callback through which FollowSearchAdapter hands the tapped search-result bean to its host.
 */
package com.solrato.andundoctor.mvp_view.adapter.viewpager;

import solrato.mvp_entitybean.attention.FollowSearchCallbackBean;

public interface FollowSearchListener {
    void onSearchItemClick(FollowSearchCallbackBean.DataBean followSearchCallbackBean);
}
