/*
 * Adds boost fields to the category-list commodity row: a description, a boost number, int status
 * and failure-reason codes, a limit time string and an ordinary final price. failReason has only a
 * getter, so it can be filled only by reflection.
 */
package app.zalletix.entity.resulte;

/**
 * Boost-promotion detail for a commodity: the commodity with the customer's boost of it. Prices are strings, so compare them as decimals, not as
 * text.
 */
public class BoostCommDetailEntity extends CategoryCommoditiesResult.ListBean
{

    private String boostDescription;

    private String promotionBoostNo;

    /**
     * status and failReason are int codes that read 0 when the response omits them, so a 0 code
     * cannot be told apart from a missing one.
     */
    private int status;

    private String limitTime;

    private int failReason;

    private String ordinaryFinalPrice;

    public String getOrdinaryFinalPrice() {
        return ordinaryFinalPrice;
    }

    public void setOrdinaryFinalPrice(String ordinaryFinalPrice) {
        this.ordinaryFinalPrice = ordinaryFinalPrice;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFailReason() {
        return failReason;
    }

    public String getLimitTime() {
        return limitTime;
    }

    public void setLimitTime(String limitTime) {
        this.limitTime = limitTime;
    }

    public String getBoostDescription() {
        return boostDescription;
    }

    public void setBoostDescription(String boostDescription) {
        this.boostDescription = boostDescription;
    }

    public String getPromotionBoostNo() {
        return promotionBoostNo;
    }

    public void setPromotionBoostNo(String promotionBoostNo) {
        this.promotionBoostNo = promotionBoostNo;
    }
}
