/*
 * Declares the results of a follow request: a data bean with a query flag, or an unfollow.
 */
package attention.callbacks;

import solrato.mvp_entitybean.attention.FollowApplyBean;

/****
 * 申请关注回调
 */
public interface FollowApplyCallback {
    void onFollowApplyResult(FollowApplyBean.DataBean dataBean, boolean isChaxun);
    void onUnfollowApply(FollowApplyBean.DataBean dataBean);
}
