/*
 * Holds the parameters for confirming a single commodity order: commodity, SKU, quantity,
 * weighing, address, delivery type and config ids, store, location, coupon, group number, type and
 * share customer. Only the share customer id is computed when the object is built, from the
 * current session. Every other field is either a fixed default or set by callers. Several fields
 * have setters but no getters, so this class cannot read them back.
 */
package app.zalletix.presenter.confirmorder;

import app.zalletix.common.UserSessionManager;
import app.zalletix.entity.resulte.LoginResult;

import java.io.Serializable;

public class ConfirmOrderParams implements Serializable{
    private String commodityId;
    /**
     * skuId is a String here but an int in ConfirmOrderBatch.
     */
    private String skuId;
    private int quantity;
    private int weighing;
    private String addressId;
    /**
     * Starts at 2, the same default as ConfirmOrderBatch.
     */
    private int deliveryType = 2;
    private String storeId;
    /**
     * Computed once at construction by resolveShareCustomerId; later session changes leave it as
     * it was unless setShareCustomerId is called.
     */
    private String shareCustomerId = resolveShareCustomerId();
    /**
     * Every instance gets this literal, and no method in this class changes it.
     */
    private String nowArriveFlag ="nowArriveFlag" ;
    private String lng;

    /**
     * Like lat and lng, this has a setter but no getter.
     */
    private String deliveryConfigId;
    private String lat;
    /**
     * Starts null here, unlike ConfirmOrderBatch, which reads it from MatchedStoreManager at
     * construction.
     */
    private String storeDeliveryConfigId;//自提类型delivery_config_id
    private String homeDeliveryConfigId;//送货方式业务ID
    /**
     * A String here, while ConfirmOrderBatch keeps type as an int.
     */
    private String type;
    private String couponId;//优惠券传id
    private String couponNo;
    private String groupNo;//拼团
    private int commodityType;

    public String getShareCustomerId() {
        return shareCustomerId;
    }

    public void setShareCustomerId(String shareCustomerId) {
        this.shareCustomerId = shareCustomerId;
    }
    public String getStoreDeliveryConfigId() {
        return storeDeliveryConfigId;
    }

    public void setStoreDeliveryConfigId(String storeDeliveryConfigId) {
        this.storeDeliveryConfigId = storeDeliveryConfigId;
    }

    public String getHomeDeliveryConfigId() {
        return homeDeliveryConfigId;
    }

    public void setHomeDeliveryConfigId(String homeDeliveryConfigId) {
        this.homeDeliveryConfigId = homeDeliveryConfigId;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }


    //    获取用户信息
    private String resolveShareCustomerId(){
        // The session must hold customer info; a null result would throw while this object is
        // being constructed.
        LoginResult.CustomerInfoBean customerInfoBean = UserSessionManager.getInstance().getCustomerInfo();
        // A head or guide customer's own id is sent, so 1024 becomes "1024"; anyone else gets an
        // empty string, never null.
        if(customerInfoBean.isHeadorGuide()){
            return String.valueOf(customerInfoBean.getCustomerId());
        }else{
            return "";
        }
    }

    public int getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(int commodityType) {
        this.commodityType = commodityType;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setDeliveryConfigId(String deliveryConfigId) {
        this.deliveryConfigId = deliveryConfigId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getWeighing() {
        return weighing;
    }

    public void setWeighing(int weighing) {
        this.weighing = weighing;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }
}
