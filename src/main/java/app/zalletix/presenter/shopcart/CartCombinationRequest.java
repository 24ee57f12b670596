/*
 * Describes a cart item inside a combination: the combination and its count, the item and its
 * count, and the store kept as an int that two setters can fill.
 */
package app.zalletix.presenter.shopcart;

import java.io.Serializable;

public class CartCombinationRequest implements Serializable {
    private String combinationId;
    /**
     * combinationQuantity and quantity are separate counts, and both read 0 until set.
     */
    private int combinationQuantity;
    private String itemId;
    private int quantity;
    private int storeId;

    public String getCombinationId() {
        return combinationId;
    }

    public void setCombinationId(String combinationId) {
        this.combinationId = combinationId;
    }

    public int getCombinationQuantity() {
        return combinationQuantity;
    }

    public void setCombinationQuantity(int combinationQuantity) {
        this.combinationQuantity = combinationQuantity;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    /** The cart beans carry the store id as a string. */
    public void setStoreId(String storeId) {
        // Example: "12" gives 12, while null or "" gives 0. "12a", or a number beyond the int
        // range, makes Integer.parseInt throw NumberFormatException.
        this.storeId = storeId == null || storeId.isEmpty() ? 0 : Integer.parseInt(storeId);
    }
}
