/*
 * Describes one membership card option and derives the values shown for it. cardType 1 to 4
 * selects a fixed commodity number and a fixed day count; other types fall back to the stored
 * fields. getEveryDayMoney combines getCardPrice with getDayRange.
 */
package app.zalletix.entity.resulte;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 会员卡购买界面实体
 */
public class MemberCardTypeBean {

    private int cardType;
    private String cardName;
    private String cardPrice;

    public String getVipCommodityNo() {
        // For types 1 to 4 the stored vipCommodityNo is ignored; for any other type, a null stored
        // value comes back as an empty string.
        switch (cardType){
            case 1:
                return "QQW098SZ5";
            case 2:
                return "QQW098SZ1";
            case 3:
                return "QQW098SZ2";
            case 4:
                return "QQW098SZ4";
            default:
                return vipCommodityNo == null ? "" :vipCommodityNo;
        }
    }

    public void setVipCommodityNo(String vipCommodityNo) {
        this.vipCommodityNo = vipCommodityNo;
    }

    private String vipCommodityNo;
    private String cardIntegral;
    private int cardLimitNum;

    public void setDayRange(int dayRange) {
        this.dayRange = dayRange;
    }

    private int dayRange;
    private boolean isSelected;

    public int getDayRange() {
        // Types 1 to 4 override setDayRange. Any other type returns the stored value, which is 0
        // if never set.
        switch (cardType){
            case 1:
                return 7;
            case 2:
                return 30;
            case 3:
                return 90;
            case 4:
                return 365;

        }
        return dayRange ;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    /**
     * cardPrice must be an integer string: "1990" gives 19.90, while null or "19.9" makes
     * Long.parseLong throw NumberFormatException. Dividing an integer by 100 is exact at two
     * places, so DOWN never drops a digit.
     */
    public String getCardPrice() {
        return BigDecimal.valueOf(Long.parseLong(cardPrice)).divide(new BigDecimal(100),2, RoundingMode.DOWN).toString();
                                                                                                        //保留两位小数
    }

    public void setCardPrice(String cardPrice) {
        this.cardPrice = cardPrice;
    }

    public String getCardIntegral() {
        return cardIntegral;
    }

    public void setCardIntegral(String cardIntegral) {
        this.cardIntegral = cardIntegral;
    }

    public int getCardLimitNum() {
        return cardLimitNum;
    }

    public void setCardLimitNum(int cardLimitNum) {
        this.cardLimitNum = cardLimitNum;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getEveryDayMoney(){
        // Rounds UP, so the daily figure is never below the exact quotient. For example, type 2
        // with price "1990" gives 19.90 / 30 = 0.6633, which becomes 0.67. A day range of 0 makes
        // divide throw ArithmeticException.
        return new BigDecimal(getCardPrice()).divide(new BigDecimal(getDayRange()),2, RoundingMode.UP).toString();
    }
}
