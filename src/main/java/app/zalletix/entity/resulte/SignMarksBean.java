/*
 * Sign-in mark record that keeps every value as text and converts signType, dataType and
 * signPointNum to int on each read, while the date and title stay strings.
 */
package app.zalletix.entity.resulte;

public class SignMarksBean {

    /**
     * signPointDate : 2019-11-06
     * signPointNum : 2
     * signType : 6
     */

    private String signType;
    private String dataType;
    private String signPointNum;
    private String signPointDate;
    /**
     * Non-null until setSignTitle is given null.
     */
    private String signTitle="";

    /**
     * Parses on every call, so "6" gives 6; null or non-numeric text throws NumberFormatException
     * instead of returning a default.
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
