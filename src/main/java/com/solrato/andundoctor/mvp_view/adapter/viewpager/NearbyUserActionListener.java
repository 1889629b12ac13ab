/*
 * Callbacks for a nearby-user row's follow, click and cancel actions. Each callback is passed the
 * row's data, a string and the row's position, and the follow and cancel callbacks also take a
 * boolean flag.
 */
package com.solrato.andundoctor.mvp_view.adapter.viewpager;

import solrato.realm.bean.NearbyLocalhostDateBean;

public interface NearbyUserActionListener {


    //邀请关注
    void  onNearbyUserFollow(NearbyLocalhostDateBean customData, String disable, int postion,boolean operaable);

    //点击列表
    void onNearbyUserClick( NearbyLocalhostDateBean customData, String upload, int postion);

    //取消关注
    void onNearbyUserCancel(NearbyLocalhostDateBean customData2, String dddd, int postion2,boolean operaable);
}
