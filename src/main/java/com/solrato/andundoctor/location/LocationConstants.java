/*
 * String constants for location settings; BaiduLocationManager passes DEFAULT_COOR_TYPE as the
 * client's coordinate type.
 */
package com.solrato.andundoctor.location;

/**
 定位相关常量。
 */
public final class LocationConstants {

  /** 默认坐标类型 */
  public static final String DEFAULT_COOR_TYPE = "";

  /** 备用坐标类型 */
  public static final String BACKUP_COOR_TYPE = "";

  /** 备用地址 */
  public static final String BACKUP_ADDRESS = "";

  /** 备用纬度 */
  public static final String BACKUP_LATITUDE = "";

  /** 备用经度 */
  public static final String BACKUP_LONGITUDE = "";

  /**
   * Private constructor, so the class only serves its static constants.
   */
  private LocationConstants() {
    // 工具类不可实例化
  }
}
