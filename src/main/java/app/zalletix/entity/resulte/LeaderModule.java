/*
 * Write-only Serializable record of a customer with channel, role and store details. Every field
 * has a setter and none has a getter, so shown code can fill an instance but cannot read it back
 * through this class.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class LeaderModule implements Serializable {
    private String channelId;
    private String channelNo;
    /**
     * customerId, gender, payment and roleId are ints that default to 0 when never set; the
     * remaining fields are Strings that default to null.
     */
    private int customerId;
    private String customerName;
    private int gender;
    /**
     * idCardNo and phone are personal identifiers, and they travel with the object whenever it is
     * serialized.
     */
    private String idCardNo;
    private int payment;
    private String phone;
    private int roleId;
    private String roleName;
    private String storeId;
    private String storeName;
    private String storeNo;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }
}
