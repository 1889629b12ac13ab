package com.solrato.andundoctor.location;

/**
 * BD09 与 GCJ-02 坐标系转换。
 * 坐标数组均为 [0]=纬度，[1]=经度。
 */
public final class CoordinateConverter {

  private static final double PI = 3.14159265358979324;

  private CoordinateConverter() {
  }

  /**
   * 将百度 BD09 坐标转换为 GCJ-02 坐标。
   *
   * @param bdLat 百度纬度
   * @param bdLon 百度经度
   * @return double[2], [0]=gcjLat(纬度), [1]=gcjLng(经度)
   */
  private static double[] bd09ToGcj02(double bdLat, double bdLon) {
    double x = bdLon - 0.0065;
    double y = bdLat - 0.006;
    double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * PI * 3000.0 / 180.0);
    double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * PI * 3000.0 / 180.0);
    double gcjLng = z * Math.cos(theta);
    double gcjLat = z * Math.sin(theta);
    return new double[]{gcjLat, gcjLng};
  }

  /**
   * 按源/目标坐标类型转换；类型相同或无匹配时原样返回。
   */
  private static double[] convert(double lat, double lng, String srcCoord, String desCoord) {
    if (srcCoord.equals(desCoord)) {
      return new double[]{lat, lng};
    }
    if ("".equals(srcCoord) && "".equals(desCoord)) {
      return gcj02ToBd09(lat, lng);
    }
    if ("".equals(srcCoord) && "".equals(desCoord)) {
      return bd09ToGcj02(lat, lng);
    }
    return new double[]{lat, lng};
  }

  /**
   * GCJ-02 转 BD09。
   *
   * @param gcjLat GCJ-02 系纬度
   * @param gcjLon GCJ-02 系经度
   * @return double[2], [0]=bdLat(纬度), [1]=bdLng(经度)
   */
  public static double[] toBd09(double gcjLat, double gcjLon) {
    return convert(gcjLat, gcjLon, "", "");
  }

  private static double[] gcj02ToBd09(double gcjLat, double gcjLon) {
    double z = Math.sqrt(gcjLon * gcjLon + gcjLat * gcjLat) + 0.00002 * Math.sin(gcjLat * PI * 3000.0 / 180.0);
    double theta = Math.atan2(gcjLat, gcjLon) + 0.000003 * Math.cos(gcjLon * PI * 3000.0 / 180.0);
    double bdLng = z * Math.cos(theta) + 0.0065;
    double bdLat = z * Math.sin(theta) + 0.006;
    return new double[]{bdLat, bdLng};
  }

  /**
   * BD09 转 GCJ-02。
   *
   * @param lat 纬度（bd09）
   * @param lng 经度（bd09）
   * @return double[2], [0]=gcjLat(纬度), [1]=gcjLng(经度)
   */
  public static double[] toGcj02(double lat, double lng) {
    return convert(lat, lng, "", "");
  }
}
