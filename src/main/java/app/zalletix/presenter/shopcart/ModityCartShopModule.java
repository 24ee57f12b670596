/*
 * Carries the item, its store as an int and a quantity, all with plain, unchecked accessors.
 */
package app.zalletix.presenter.shopcart;

import java.io.Serializable;

/**
 * Request to change the quantity of a cart item.
 */
public class ModityCartShopModule implements Serializable {
    private String itemId;
    /**
     * storeId is an int here, unlike the string store ids of AddShopCartModule and CartAddRequest.
     */
    private int storeId;
    /**
     * quantity is 0 until its setter runs, and the setter accepts any int.
     */
    private int quantity;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
