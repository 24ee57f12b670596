/*
 * Read-only state of a coupon package tied to an order: package, config and order numbers, a
 * status code, and two counts, canReceiveNum and hasReceiveNum, that callers can compare with each
 * other. Ints default to 0 when absent.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class CouponPackageBean implements Serializable {
    private int canReceiveNum;
    private String configNo;
    private int hasReceiveNum;
    private String orderNo;
    private String packageNo;
    private int status;

    public int getCanReceiveNum() {
        return canReceiveNum;
    }

    public String getConfigNo() {
        return configNo;
    }

    public int getHasReceiveNum() {
        return hasReceiveNum;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPackageNo() {
        return packageNo;
    }

    public int getStatus() {
        return status;
    }
}
