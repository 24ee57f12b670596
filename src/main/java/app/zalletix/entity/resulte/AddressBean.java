/*
 * An address with a display text, region parts and coordinates. Only address, addressId, area, lat
 * and lng can be read back. City, cityCode, district and province have setters only, and addressId
 * has no setter.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class AddressBean implements Serializable {
    private String address;
    private String addressId;
    private String area;
    private String city;
    private String cityCode;
    private String district;
    /**
     * Primitive doubles, so an unset coordinate reads as 0.0, not null.
     */
    private double lat;
    private double lng;
    private String province;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDistrict(String district) {
        this.district = district;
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

    public void setProvince(String province) {
        this.province = province;
    }
}
