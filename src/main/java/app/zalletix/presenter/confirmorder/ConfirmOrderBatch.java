/*
 * Gathers the inputs for a confirm-order request, which ConfirmPresenter sends to
 * getConfirmShopList. These are a single commodity with quantity and SKU, a list of commodity
 * items, location, delivery type, store, address, group number, item ids and share customer. Two
 * fields are filled while the object is built: the store delivery config id from
 * MatchedStoreManager and the share customer id from UserSessionManager. Construction therefore
 * reads both singletons and keeps the values they hold at that moment. All other fields stay at
 * their defaults until callers use the setters.
 */
package app.zalletix.presenter.confirmorder;

import app.zalletix.common.MatchedStoreManager;
import app.zalletix.common.UserSessionManager;
import app.zalletix.entity.resulte.LoginResult;

import java.io.Serializable;
import java.util.List;

public class ConfirmOrderBatch implements Serializable{

    private String commodityId;
    private int quantity;
    private int skuId;

    private List<CommodityItem> commodityList;

    private String lat;
    private String lng;
    /**
     * Starts at 2, the same default ConfirmOrderParams uses, until setDeliveryType is called.
     */
    private int deliveryType = 2;
    private String storeId;
    /**
     * This is a snapshot taken at construction. If the matched store changes later, this keeps the
     * old id unless setStoreDeliveryConfigId is called.
     */
    private String storeDeliveryConfigId = MatchedStoreManager.Companion.getInstance().getDeliveryConfigId();
    private String homeDeliveryConfigId;
    private String addressId;
    private String groupNo;
    private int type;
    /**
     * Also fixed at construction by resolveShareCustomerId; a later change of session does not
     * update it.
     */
    private String shareCustomerId = resolveShareCustomerId();
    private List<String> itemIds;
    public List<CommodityItem> getCommodityList() {
        return commodityList;
    }

    public void setCommodityList(List<CommodityItem> commodityList) {
        this.commodityList = commodityList;
    }

    public String getStoreDeliveryConfigId() {
        return storeDeliveryConfigId;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public String getShareCustomerId() {
        return shareCustomerId;
    }

    public void setShareCustomerId(String shareCustomerId) {
        this.shareCustomerId = shareCustomerId;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getHomeDeliveryConfigId() {
        return homeDeliveryConfigId;
    }

    public void setHomeDeliveryConfigId(String homeDeliveryConfigId) {
        this.homeDeliveryConfigId = homeDeliveryConfigId;
    }



    //    获取用户信息
    private String resolveShareCustomerId(){
        // getCustomerInfo must not return null here, or building this object throws a
        // NullPointerException.
        LoginResult.CustomerInfoBean customerInfoBean = UserSessionManager.getInstance().getCustomerInfo();
        // Only head or guide customers send their own id. For example, a guide whose customer id
        // is 1024 yields "1024", while any other customer yields an empty string rather than null.
        if(customerInfoBean.isHeadorGuide()){
            return String.valueOf(customerInfoBean.getCustomerId());
        }else{
            return "";
        }
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setStoreDeliveryConfigId(String storeDeliveryConfigId) {
        this.storeDeliveryConfigId = storeDeliveryConfigId;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public List<String> getItemIds() {
        return itemIds;
    }

    public void setItemIds(List<String> itemIds) {
        this.itemIds = itemIds;
    }


    /**
     * One entry of commodityList, carrying its own store and share customer so each item can
     * differ from the batch-level values.
     */
    public static class CommodityItem implements Serializable{

        private String commodityId;
        private int isLive;
        /**
         * Quantity and skuId are strings here, while the batch-level fields of the same names are
         * ints.
         */
        private String quantity;
        private String skuId;
        private String shareCustomerId;
        private String storeId;

        /**
         * Only commodityId and quantity have getters; the other fields can be set but not read
         * back through this class.
         */
        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public String getCommodityId() {
            return commodityId;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setShareCustomerId(String shareCustomerId) {
            this.shareCustomerId = shareCustomerId;
        }

        public void setIsLive(int isLive) {
            this.isLive = isLive;
        }
    }
}
