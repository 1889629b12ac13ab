package com.solrato.andundoctor.location;

import android.text.TextUtils;

import solrato.utilpackage.PreferenceUtil;

/**
 * 读取已缓存的定位坐标，以及坐标转换并写入缓存。
 */
public final class LocationCache {

  private LocationCache() {
    // 工具类不可实例化
  }

  /**
   * 获取已缓存的定位坐标。
   * @return double[2]，[0]=纬度，[1]=经度；无缓存时返回 null
   */
  public static double[] getSavedLocation() {
    String lat = PreferenceUtil.getSystemString("mLocationLat");
    String lng = PreferenceUtil.getSystemString("mLocationLng");
    if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
      return null;
    }
    return new double[]{Double.parseDouble(lat), Double.parseDouble(lng)};
  }

  /**
   * 将 GCJ-02 经纬度转为百度 BD09 坐标。
   * @param gcjLat 纬度（gcj02）
   * @param gcjLon 经度（gcj02）
   * @return double[2]，[0]=bdLat，[1]=bdLng
   */
  public static double[] toBd09(double gcjLat, double gcjLon) {
    return CoordinateConverter.toBd09(gcjLat, gcjLon);
  }

  /**
   * 将百度定位结果（BD09）转为 GCJ-02，写入缓存并返回转换后的坐标。
   * @param bdLat 百度定位返回的纬度
   * @param bdLong 百度定位返回的经度
   * @return double[2]，[0]=gcjLat（纬度），[1]=gcjLng（经度）
   */
  public static double[] convertAndSave(double bdLat, double bdLong) {
    double[] gcj = CoordinateConverter.toGcj02(bdLat, bdLong);
    PreferenceUtil.putSystemString("mLocationLat", String.valueOf(gcj[0]));
    PreferenceUtil.putSystemString("mLocationLng", String.valueOf(gcj[1]));
    return gcj;
  }
}
