// Stand-in for the AMap location SDK (com.amap.api.location), not served. Each start reports, on the main
// thread, the newest last-known fix of the device's enabled location providers (Android's LocationManager;
// under Robolectric a test sets it with ShadowLocationManager), named after the place nearest to it (see
// AMapLocation); without location permission the permission error, without a fix the location error.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Context context;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }

    /**
     * The option is stored but never consulted, so each start reports exactly once, whatever the
     * interval or once-only setting, unlike AMap, which keeps reporting at the interval until it
     * is stopped unless once-only location is set.
     */
    public void setLocationOption(AMapLocationClientOption option) { this.option = option; }

    public void startLocation() {
        started = true;
        handler.post(() -> {
            if (!started || listener == null) return;
            listener.onLocationChanged(locate());
        });
    }

    private AMapLocation locate() {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return failure(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "no location permission");
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location fix = manager.getLastKnownLocation(provider);
            if (fix != null && (newest == null || fix.getTime() > newest.getTime())) newest = fix;
        }
        return newest != null ? new AMapLocation(newest) : failure(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "no location fix");
    }

    private static AMapLocation failure(int code, String info) {
        AMapLocation location = new AMapLocation("amap");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        return location;
    }

    public void stopLocation() { started = false; }

    public boolean isStarted() { return started; }

    public void onDestroy() {
        started = false;
        listener = null;
    }
}
