/*
 * Order line item that is both a serializable value and a row for a multi-type list adapter.
 * Fields have getters only, except gift and itemType, which can be changed after the item is
 * built. Each item may nest gift items of the same type.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

public class OrderItem implements MultiItemEntity, Serializable {
    private String commodityId;
    private String commodityNo;
    private String commodityTags;
    private String count;
    private String finalPrice;
    private boolean gift;
    /**
     * Nested items of the same class; a gift inside may carry its own gifts list, and the field is
     * null when absent.
     */
    private List<OrderItem> gifts;
    private String integral;
    private int itemType;
    private String name;
    private String orderFee;
    private String picUrl;
    private String price;
    private String specDesc;
    /**
     * Boxed Integer, so it can be null; unboxing it to int in that case throws
     * NullPointerException.
     */
    private Integer storeCommodityId;

    public String getCommodityId() {
        return commodityId;
    }

    public String getCommodityNo() {
        return commodityNo;
    }

    public String getCommodityTags() {
        return commodityTags;
    }

    public String getCount() {
        return count;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public boolean isGift() {
        return gift;
    }

    public void setGift(boolean gift) {
        this.gift = gift;
    }

    public List<OrderItem> getGifts() {
        return gifts;
    }

    public String getIntegral() {
        return integral;
    }

    /**
     * Read by the multi-type adapter to choose the row layout; 0 until setItemType is called.
     */
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getName() {
        return name;
    }

    public String getOrderFee() {
        return orderFee;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getSpecDesc() {
        return specDesc;
    }

    public Integer getStoreCommodityId() {
        return storeCommodityId;
    }
}
