// Stand-in for the AMap location SDK (com.amap.api.location), not served: a fix of the device's location
// providers, with the address that fix carries in its extras (see AMapLocationClient).
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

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

    /** The device's fix; its extras give the address under these fields' names, when the provider knows it. */
    public AMapLocation(Location fix) {
        super(fix);
        Bundle extras = fix.getExtras();
        if (extras != null) {
            country = extras.getString("country", "");
            province = extras.getString("province", "");
            city = extras.getString("city", "");
            cityCode = extras.getString("cityCode", "");
            adCode = extras.getString("adCode", "");
            address = extras.getString("address", "");
            poiName = extras.getString("poiName", "");
            aoiName = extras.getString("aoiName", "");
        }
    }

    public int getErrorCode() { return errorCode; }

    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }

    public String getErrorInfo() { return errorInfo; }

    public void setErrorInfo(String errorInfo) { this.errorInfo = errorInfo; }

    public int getLocationType() { return locationType; }

    public String getCountry() { return country; }

    public String getProvince() { return province; }

    public String getCity() { return city; }

    public String getCityCode() { return cityCode; }

    public String getAdCode() { return adCode; }

    public String getAddress() { return address; }

    public String getPoiName() { return poiName; }

    public String getAoiName() { return aoiName; }

    @Override
    public String toString() {
        return "AMapLocation{errorCode=" + errorCode + ", errorInfo=" + errorInfo + "}";
    }
}
