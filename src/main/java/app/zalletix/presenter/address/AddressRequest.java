/*
 * Address form sent to the address calls. Its fields hold names and codes for province, city and
 * district, the street address and house number, contact and ID card data, a default flag, a map
 * point and a remark. Each field has a plain getter and setter, and nothing checks or links the
 * values, so a caller must set a name and its matching code together.
 */
package app.zalletix.presenter.address;

/**
 * Extending AddressModule lets this object be passed wherever that body type is asked for.
 */
public class AddressRequest extends AddressModule {
    private String address;
    private String area;
    private String city;
    private String cityCode;
    private String district;
    private String districtCode;
    private String houseNumber;
    /**
     * The ID card image addresses and number are stored as given; nothing here checks them against
     * each other.
     */
    private String idCardBackUrl;
    private String idCardFrontUrl;
    private String idCardNo;
    /**
     * isDefault is an int, not a boolean, and it stays 0 unless setIsDefault is called.
     */
    private int isDefault;
    /**
     * lat and lng are primitives, so an address with no located point is sent with both set to 0.0
     * instead of leaving them out.
     */
    private double lat;
    private double lng;
    private String mobile;
    private String name;
    private String province;
    private String provinceCode;
    private String realName;
    private String remark;

    /**
     * Getters return exactly what was set, or null for a string field that was never filled.
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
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

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getIdCardBackUrl() {
        return idCardBackUrl;
    }

    public void setIdCardBackUrl(String idCardBackUrl) {
        this.idCardBackUrl = idCardBackUrl;
    }

    public String getIdCardFrontUrl() {
        return idCardFrontUrl;
    }

    public void setIdCardFrontUrl(String idCardFrontUrl) {
        this.idCardFrontUrl = idCardFrontUrl;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
