/*
 * Holds three strings, one each for the shopping cart, order and confirm pages, in a serializable
 * bean read and written only through plain getters and setters.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class NoticeResult implements Serializable {

    /**
     * Each field stays null until its setter is called; the text is stored as given, with no
     * checks or conversion.
     */
    private String shoppingCartPagePoint;
    private String orderPagePoint;
    private String confirmPagePoint;

    public String getShoppingCartPagePoint() {
        return shoppingCartPagePoint;
    }

    public void setShoppingCartPagePoint(String shoppingCartPagePoint) {
        this.shoppingCartPagePoint = shoppingCartPagePoint;
    }

    public String getOrderPagePoint() {
        return orderPagePoint;
    }

    public void setOrderPagePoint(String orderPagePoint) {
        this.orderPagePoint = orderPagePoint;
    }

    public String getConfirmPagePoint() {
        return confirmPagePoint;
    }

    public void setConfirmPagePoint(String confirmPagePoint) {
        this.confirmPagePoint = confirmPagePoint;
    }
}
