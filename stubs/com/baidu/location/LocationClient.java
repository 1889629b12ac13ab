// Stand-in for Baidu location's LocationClient. There is no location service here: start() reports, on the
// main thread, the location that the system property "baidu.location" gives as "latitude,longitude[,address]"
// (a GPS result; the address only when the option asks for one). Without the property it reports
// TypeCriteriaException (no basis for a location). A test sets the property before start().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static boolean agreePrivacy;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Runnable report = this::report;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        if (!agreePrivacy) {
            throw new IllegalStateException("请先调用 setAgreePrivacy(true) 同意隐私政策");
        }
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void start() {
        started = true;
        mainHandler.removeCallbacks(report);
        // This stub reports once per start; the SDK repeats the report at the option's scan span
        // when that is 1000 ms or more.
        mainHandler.post(report);
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(report);
    }

    private void report() {
        if (!started) {
            return;
        }
        BDLocation location = readLocation();
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    private BDLocation readLocation() {
        String setting = System.getProperty("baidu.location");
        if (setting != null) {
            String[] parts = setting.split(",", 3);
            try {
                double latitude = Double.parseDouble(parts[0].trim());
                double longitude = Double.parseDouble(parts[1].trim());
                String address = option.isNeedAddress && parts.length > 2 ? parts[2].trim() : null;
                return new BDLocation(BDLocation.TypeGpsLocation, "GPS定位结果", latitude, longitude, address);
            } catch (RuntimeException e) {
                // a malformed setting counts as no location
            }
        }
        return new BDLocation(BDLocation.TypeCriteriaException, "无法获取有效定位依据，定位失败", 4.9E-324, 4.9E-324, null);
    }
}
