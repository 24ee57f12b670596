// Stand-in for the AMap location SDK (com.amap.api.location), not served: a fix of the device's location
// providers (see AMapLocationClient), named as AMap's reverse geocoding names it: after the nearest of the
// POI search stand-in's places, with that place's region and address.
package com.amap.api.location;

import android.location.Location;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION = 6;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String country = "", province = "", city = "", cityCode = "", adCode = "", address = "", poiName = "", aoiName = "";
    private int locationType;

    public AMapLocation(String provider) {
        super(provider);
    }

    /** The device's fix, at the listed place nearest to it. */
    public AMapLocation(Location fix) {
        super(fix);
        PoiItem place = PoiSearch.nearest(fix.getLatitude(), fix.getLongitude());
        country = "中国";
        province = place.getProvinceName();
        city = place.getCityName();
        cityCode = place.getCityCode();
        adCode = place.getAdCode();
        address = province + (city.equals(province) ? "" : city) + place.getAdName() + place.getSnippet();
        poiName = place.getTitle();
    }

    public int getErrorCode() { return errorCode; }

    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }

    public String getErrorInfo() { return errorInfo; }

    public void setErrorInfo(String errorInfo) { this.errorInfo = errorInfo; }

    /**
     * Always 0 in this stub, since no constructor or setter assigns it, while the AMap SDK reports
     * the kind of source behind each fix, such as GPS or network.
     */
    public int getLocationType() { return locationType; }

    public String getCountry() { return country; }

    public String getProvince() { return province; }

    public String getCity() { return city; }

    public String getCityCode() { return cityCode; }

    public String getAdCode() { return adCode; }

    public String getAddress() { return address; }

    public String getPoiName() { return poiName; }

    /**
     * Always empty in this stub, because no constructor fills it, unlike AMap, which names the
     * area of interest the fix falls in.
     */
    public String getAoiName() { return aoiName; }

    @Override
    public String toString() {
        return "AMapLocation{errorCode=" + errorCode + ", errorInfo=" + errorInfo + "}";
    }
}
