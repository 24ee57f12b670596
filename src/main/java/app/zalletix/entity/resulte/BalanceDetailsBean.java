/*
 * One balance trade record with its number, amount, time, numeric type and type label. All fields
 * are read-only.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class BalanceDetailsBean implements Serializable {
    private String balanceTradeNo;
    /**
     * A String, so sums or comparisons need parsing first.
     */
    private String tradeAmount;
    private String tradeTime;
    /**
     * typeName holds the text for this numeric type. This class does not map one to the other.
     */
    private int type;
    private String typeName;

    public String getBalanceTradeNo() {
        return balanceTradeNo;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }
}
