/*
 * A saved address entry with contact name, mobile, region names and codes, house number, remark,
 * coordinates and a default flag. All fields are read-only here. It also serves as a list row type
 * through getItemType.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * MultiItemEntity comes from the BaseRecyclerViewAdapterHelper library. A multi-type adapter calls
 * getItemType to pick the layout for each row.
 */
public class AddressListBean implements Serializable, MultiItemEntity {
    private String adCode;
    private String address;
    private String area;
    private String city;
    private String district;
    private String districtCode;
    private String houseNumber;
    private String id;
    /**
     * The default flag is an int, not a boolean. This class does not define which value marks the
     * default address.
     */
    private int isDefault;
    /**
     * Unset coordinates read as 0.0 because the fields are primitive doubles.
     */
    private double lat;
    private double lng;
    private String mobile;
    private String name;
    private String province;
    private String remark;

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getId() {
        return id;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getRemark() {
        return remark;
    }

    /** The address list (AddressManagementListAdapter) shows every address with its one row layout, type 0. */
    @Override
    public int getItemType() {
        return 0;
    }
}
