/*
 * Serializable holder of a cart type and a target store id. The constructor sets both and the
 * setters can change them, so the object can be passed wherever Java serialization is used.
 */
package app.zalletix.presenter.shopcart;

import java.io.Serializable;

public class SwitchStoresModule implements Serializable {

    private int cartType;
    private String targetStoreId;

    public SwitchStoresModule(int cartType, String targetStoreId) {
        this.cartType = cartType;
        this.targetStoreId = targetStoreId;
    }

    public int getCartType() {
        return cartType;
    }

    public void setCartType(int cartType) {
        this.cartType = cartType;
    }

    public String getTargetStoreId() {
        return targetStoreId;
    }

    public void setTargetStoreId(String targetStoreId) {
        this.targetStoreId = targetStoreId;
    }
}
