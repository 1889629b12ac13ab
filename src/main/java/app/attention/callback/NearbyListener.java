package app.attention.callback;

import solrato.mvp_entitybean.attention.NearbyFragmentNewBean;

/**
 * @Description 附近设备接口
 */
public interface NearbyListener {

    /**
     * 获取附近搜索结果返回成功
     * @param code
     * @param message
     * @param nearbyFragmentNewBean
     */
    void onNearbyData(int code, String message, NearbyFragmentNewBean nearbyFragmentNewBean);

    /**
     * 获取附近搜索结果返回失败
     */
    void onNearbyFailure(int code, String message);

    /**
     * 查无结果
     * @param code
     * @param message
     */
    void onNearbyNoResult(int code, String message);

    //附近定位异常
    void onNearbyError(int code, String message);


}
