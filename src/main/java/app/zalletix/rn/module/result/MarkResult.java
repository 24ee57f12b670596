/*
 * Plain holder for an ad code, mark, page id, token and VIP type, each with a getter and setter
 * and no checks.
 */
package app.zalletix.rn.module.result;

public class MarkResult {
    private String adCode;
    private String mark;
    private String pageId;
    private String token;

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    /**
     * Declared after its accessors; Java field order doesn't affect them, and it is 0 when unset.
     */
    private int vipType;

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
