/*
 * Pricing for month and year plans, with a trial flag, city code and per-plan limit counts. Prices
 * and integrals are strings. The limits are ints that read 0 when unset and have no setters.
 */
package app.zalletix.model.javabean;

public class IntegralVo {
    /**
     * isTrial : false
     * monthIntegral : 9
     * monthPrice : 19.80
     * cityCode : 310100
     * yearPrice: 199.00
     * yearIntegral: 199.00
     */

    private boolean isTrial;
    private String monthIntegral;
    private String monthPrice;
    private String cityCode;
    private String yearPrice;
    private String yearIntegral;
    private int monthLimitNum;
    private int yearLimitNum;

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
     * These accessors read and write monthIntegral, but bean introspection names the property
     * mouthIntegral from the method names, so code that matches by property name must use that
     * spelling.
     */
    public String getMouthIntegral() {
        return monthIntegral;
    }

    public void setMouthIntegral(String mouthIntegral) {
        this.monthIntegral = mouthIntegral;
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
