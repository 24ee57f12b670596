// Stand-in for the AMap location SDK (com.amap.api.location), not served: the location device gives no fix.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
