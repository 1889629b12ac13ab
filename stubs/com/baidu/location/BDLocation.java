// Stand-in for Baidu location's BDLocation: one location result, with its type code and address.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private final int locType;
    private final String locTypeDescription;
    private final double latitude;
    private final double longitude;
    private final String addrStr;

    /**
     * Package-private, so only this package's LocationClient can make one; Baidu's BDLocation has
     * a public constructor and setters instead.
     */
    BDLocation(int locType, String locTypeDescription, double latitude, double longitude, String addrStr) {
        this.locType = locType;
        this.locTypeDescription = locTypeDescription;
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
    }

    public int getLocType() {
        return locType;
    }

    public String getLocTypeDescription() {
        return locTypeDescription;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
