/*
 * Carries a third-party payment's trade number and its integer status; the status is not
 * interpreted here.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class ThirdPayResultBean implements Serializable {
    private String tradeNo;
    private int tradeStatus;

    public String getTradeNo() {
        return tradeNo;
    }

    public int getTradeStatus() {
        return tradeStatus;
    }
}
