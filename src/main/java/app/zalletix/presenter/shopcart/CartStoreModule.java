/*
 * Immutable pair of a cart type and a target store id, both fixed in the constructor with no
 * setters.
 */
package app.zalletix.presenter.shopcart;

import java.io.Serializable;

/**
 * Request to switch the cart to another store: the body of ApiService.switchStore.
 */
public class CartStoreModule implements Serializable {
    private int cartType;
    private String targetStoreId;

    /**
     * targetStoreId is kept as given, null included, and cartType has no range check.
     */
    public CartStoreModule(int cartType, String targetStoreId) {
        this.cartType = cartType;
        this.targetStoreId = targetStoreId;
    }

    public int getCartType() {
        return cartType;
    }

    public String getTargetStoreId() {
        return targetStoreId;
    }
}
