/*
 * Keeps a store's sign-in marks as strings. The coded fields are returned as ints, parsed again on
 * each getter call, while the title and last sign-in date stay as strings.
 */
package app.zalletix.model.javabean.store;

public class SignMarksBean {
    private String signType;  //签到方式1=门店扫码2=用户扫码3=上传门店小票
    private String dataType;  //1=已签到2=可签到3=不可签到
    private String signPointNum;  //门店标记
    private String signPointDate;  //上次签到时间

    /**
     * Starts as an empty string, so getSignTitle returns "" rather than null until it is set.
     */
    private String signTitle = "";


    /**
     * Parses on every call, so "2" gives 2. A null or non-numeric value makes Integer.parseInt
     * throw NumberFormatException, and the same holds for getDataType and getSignPointNum.
     */
    public int getSignType() {
        return Integer.parseInt(signType);
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public int getDataType() {
        return Integer.parseInt(dataType);
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public int getSignPointNum() {
        return Integer.parseInt(signPointNum);
    }

    public void setSignPointNum(String signPointNum) {
        this.signPointNum = signPointNum;
    }

    public String getSignTitle() {
        return signTitle;
    }

    public void setSignTitle(String signTitle) {
        this.signTitle = signTitle;
    }

    public String getSignPointDate() {
        return signPointDate;
    }

    public void setSignPointDate(String signPointDate) {
        this.signPointDate = signPointDate;
    }
}
