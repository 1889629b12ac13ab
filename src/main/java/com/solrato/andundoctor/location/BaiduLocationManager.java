/*
 * Wraps the Baidu LocationClient for one-shot positioning. init agrees to the privacy terms,
 * builds the client from the application context, sets options and registers a listener that
 * forwards to handleLocation. startLocating begins a request. The first result is sent to the
 * callback as success or failure, and then the client is stopped. If init is never called or the
 * client cannot be built, start and stop do nothing.
 */
package com.solrato.andundoctor.location;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import solrato.log.TraceLog;

/**
 百度地图定位工具类：
 - 初始化并开始定位
 - 停止定位
 */
public class BaiduLocationManager {

  /**
   * Stays null if construction fails; every client call checks for that.
   */
  private LocationClient client; // 百度定位客户端
  private LocationCallback callback; // 定位回调接口

  /**
   同意百度定位隐私协议。
   */
  public static void setPrivacyAgreed() {
    // Failures are only logged, so init continues either way.
    try {
      // 百度隐私相关
      LocationClient.setAgreePrivacy(true);
    } catch (Exception e) {
      TraceLog.debug("" + e.getMessage());
    }
  }

  /**
   处理定位结果
   @param location 百度地图定位结果
   */
  private void handleLocation(BDLocation location) {
    if (location == null) {
      // A missing result is reported as code -1 with an empty description.
      notifyFailure(-1,
          "");
      return;
    }
    int locType = location.getLocType();
    // Only GPS, network and offline fixes count as success; any other type is reported as a
    // failure with its SDK description.
    if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation || locType == BDLocation.TypeOffLineLocation) {
      if (callback != null) {
        callback.onSuccess(location.getLatitude(), location.getLongitude(), location.getAddrStr());
      }
      // Stopping after the first result keeps the request single-shot.
      stopLocating();
    } else {
      notifyFailure(locType, location.getLocTypeDescription());
      stopLocating();
    }
  }

  /**
   通知定位失败
   @param code 错误码
   @param des  错误描述
   */
  private void notifyFailure(int code, String des) {
    if (callback != null) {
      callback.onFailure(code, des);
    }
  }

  /**
   初始化定位参数
   @param context  上下文
   @param callback 定位回调
   */
  public void init(Context context, LocationCallback callback) {
    // Privacy agreement is set before the client is constructed.
    setPrivacyAgreed(); // 先同意隐私协议
    // The callback is stored before the client exists, so a listener firing later finds it.
    this.callback = callback;
    try {
      client = new LocationClient(context.getApplicationContext());
    } catch (Exception e) {
      TraceLog.debug("" + e.getMessage());
      e.printStackTrace();
    }
    if (client == null) {
      return;
    }

    // 1. 初始化定位参数
    LocationClientOption option = new LocationClientOption();
    option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 高精度模式
    option.setCoorType(LocationConstants.DEFAULT_COOR_TYPE); // 设置坐标类型
    option.setIsNeedAddress(true); // 返回地址信息
    option.setOpenGps(true); // 使用GPS
    option.setScanSpan(0); // 单次定位
    option.setLocationNotify(false); // 不开启位置变化提醒

    client.setLocOption(option);

    // 2. 注册定位监听器
    client.registerLocationListener(new BDAbstractLocationListener() {
      @Override
      public void onReceiveLocation(BDLocation location) {
        handleLocation(location);
      }
    });
  }

  /**
   开始定位
   */
  public void startLocating() {
    if (client != null) {
      client.start();
    }
  }

  /**
   停止定位
   */
  public void stopLocating() {
    if (client != null) {
      client.stop();
    }
  }

  /**
   定位回调接口
   */
  public interface LocationCallback {
    void onSuccess(double latitude, double longitude, String address);

    void onFailure(int code, String description);
  }
}
