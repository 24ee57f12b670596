// Stand-in for the AMap location SDK (com.amap.api.location), not served: the location device gives no fix.
// Each start reports one location with the failure code, as a device without a fix would.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }

    public void setLocationOption(AMapLocationClientOption option) { this.option = option; }

    public void startLocation() {
        started = true;
        handler.post(() -> {
            if (!started || listener == null) return;
            AMapLocation location = new AMapLocation("amap");
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            location.setErrorInfo("location device not available");
            listener.onLocationChanged(location);
        });
    }

    public void stopLocation() { started = false; }

    public boolean isStarted() { return started; }

    public void onDestroy() {
        started = false;
        listener = null;
    }
}
