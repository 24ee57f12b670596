/*
 * Mutable Serializable location record: names and codes for province, city and district, an
 * adCode, an address and title, latitude and longitude as doubles, and a check flag. Every field
 * except check has a getter and a setter. check has only a setter, so its value can be written but
 * not read through this class.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class LocationInfoBean implements Serializable {
    /**
     * adCode is a separate string from the province, city and district codes, and nothing here
     * checks that they agree.
     */
    private String adCode;
    private String address;
    private boolean check;
    private String city;
    private String cityCode;
    private String district;
    private String districtCode;
    /**
     * lat and lng default to 0.0 when never set. That is a real coordinate, so an unset location
     * looks the same by value as the point 0,0.
     */
    private double lat;
    private double lng;
    private String province;
    private String provinceCode;
    private String title;

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCheck(boolean check) {
        this.check = check;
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

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
