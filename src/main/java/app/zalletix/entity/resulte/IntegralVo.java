/*
 * Carries month and year pricing for one city. Limit counts are ints; prices and integral values
 * are strings returned exactly as stored.
 */
package app.zalletix.entity.resulte;

public class IntegralVo {
    /**
     * monthLimitNum and yearLimitNum have getters only, so they stay 0 unless written directly.
     */
    private int monthLimitNum;
    private int yearLimitNum;
    private String cityCode;
    private String monthPrice;
    private String yearPrice;
    private String monthIntegral;
    private String yearIntegral;
    private boolean isTrial;

    public int getMonthLimitNum() {
        return monthLimitNum;
    }

    public int getYearLimitNum() {
        return yearLimitNum;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getMonthPrice() {
        return monthPrice;
    }

    public void setMonthPrice(String monthPrice) {
        this.monthPrice = monthPrice;
    }

    public String getYearPrice() {
        return yearPrice;
    }

    public void setYearPrice(String yearPrice) {
        this.yearPrice = yearPrice;
    }

    /**
     * The month integral is reached through getMouthIntegral and setMouthIntegral, so code looking
     * for a getMonthIntegral accessor will not find one.
     */
    public String getMouthIntegral() {
        return monthIntegral;
    }

    public void setMouthIntegral(String monthIntegral) {
        this.monthIntegral = monthIntegral;
    }

    public String getYearIntegral() {
        return yearIntegral;
    }

    public void setYearIntegral(String yearIntegral) {
        this.yearIntegral = yearIntegral;
    }

    public boolean isIsTrial() {
        return isTrial;
    }

    public void setIsTrial(boolean isTrial) {
        this.isTrial = isTrial;
    }
}
