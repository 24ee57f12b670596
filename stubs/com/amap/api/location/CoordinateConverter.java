// Stand-in for the AMap location SDK (com.amap.api.location), not served (see AMapLocationClient).
package com.amap.api.location;

public class CoordinateConverter {
    /** Great-circle distance in metres. */
    public static float calculateLineDistance(DPoint start, DPoint end) {
        return (float) com.amap.api.maps2d.AMapUtils.haversine(start.getLatitude(), start.getLongitude(), end.getLatitude(), end.getLongitude());
    }
}
