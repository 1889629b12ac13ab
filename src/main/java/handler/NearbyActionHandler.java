/*
 * Receives taps from a nearby-people list for follow, item open and invitation cancel, each with
 * the row's data, its disable flag and position.
 */
package handler;

import solrato.mvp_entitybean.attention.NearbyFragmentNewBean;

/**
 * 附近的人列表：关注、点击条目、取消邀请
 */
public interface NearbyActionHandler {

    void onFollowClick(NearbyFragmentNewBean.DataBean bean, String disable, int position, boolean operable);

    void onItemClick(NearbyFragmentNewBean.DataBean bean, String disable, int position);

    void onCancelInvitationClick(NearbyFragmentNewBean.DataBean bean, String disable, int position, boolean operable);
}
