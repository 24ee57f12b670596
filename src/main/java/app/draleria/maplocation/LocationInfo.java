/*
 * Holds one location fix, which LocationClient fills field by field from an AMap result.
 * setCityAdCode is the only setter that transforms its input: a six-character code keeps its first
 * four characters and gets "00" appended, and null or any other length is stored unchanged.
 */
package app.draleria.maplocation;

public class LocationInfo {

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getCityAdCode() {
        return cityAdCode;
    }

    /**
     * Example: "440305" becomes "440300", while "12345" and null are stored as given.
     */
    public void setCityAdCode(String cityAdCode) {
        if (cityAdCode != null && cityAdCode.length() == 6) {
            this.cityAdCode = cityAdCode.substring(0, 4) + "00";
        } else {
            this.cityAdCode = cityAdCode;
        }
    }

    /**
     * adCode keeps the code as given and cityAdCode keeps the normalized form. LocationClient
     * feeds both fields from the same SDK value.
     */
    private String adCode;

    private String cityAdCode;

    //经度
    private double longitude;
    //纬度
    private double latitude;
    private String country;//国
    private String province;//省
    private String city;//市
    private String district;
    private String address;
    private String poiName;
    private String cityCode;

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }



    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }


}
