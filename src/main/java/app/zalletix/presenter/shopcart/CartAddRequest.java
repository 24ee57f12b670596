/*
 * Holds the same four values as AddShopCartModule, but cartType can only be written, never read
 * back.
 */
package app.zalletix.presenter.shopcart;

import java.io.Serializable;

public class CartAddRequest implements Serializable {
    private int cartType;
    /**
     * The string ids stay null until set.
     */
    private String commodityId;
    /**
     * quantity is 0 until set, and its setter accepts any int, negatives included.
     */
    private int quantity;
    private String storeId;

    public void setCartType(int cartType) {
        this.cartType = cartType;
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

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
