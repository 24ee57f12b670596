/*
 * Bean for adding a commodity to the cart: the ids are strings, while quantity and cartType are
 * ints, all with unchecked accessors.
 */
package app.zalletix.presenter.shopcart;

import java.io.Serializable;

/**
 * Request to add a commodity to the cart.
 */
public class AddShopCartModule implements Serializable {
    /**
     * commodityId and storeId stay null until set.
     */
    private String commodityId;
    private String storeId;
    /**
     * quantity and cartType default to 0, and no setter rejects zero or negative values.
     */
    private int quantity;
    private int cartType;

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getCartType() {
        return cartType;
    }

    public void setCartType(int cartType) {
        this.cartType = cartType;
    }
}
