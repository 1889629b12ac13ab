package app.attention.callback;

import java.util.ArrayList;

import solrato.realm.bean.NearbyLocalhostDateBean;

/**
 * @Description 附近结果数据回调
 */
public interface NearbyLocalListener {

    //查询所有缓存数据回调
    void onNearbyLocalList(int code, String message, ArrayList<NearbyLocalhostDateBean> nearbyLocalhostDateBeans);

    //更新所有缓存数据回调,这个返回的数据不会有距离
    void onNearbyLocalUpdate(int code, String message, ArrayList<NearbyLocalhostDateBean> nearbyLocalhostDateBeans);


}
