/*
 * Serializable holder of the cart type and target store id for a store switch.
 * SwitchStoresPresenter copies both into a CartStoreModule before sending.
 */
package app.zalletix.presenter.shopcart;

import java.io.Serializable;

/**
 * 切换门店请求参数
 */
public class SwitchStoreRequest implements Serializable {
    private int cartType;
    private String targetStoreId;

    public SwitchStoreRequest(int cartType, String targetStoreId) {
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
