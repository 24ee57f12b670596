/*
 * Pairs an int resource id with display text; the only constructor requires both, and both remain
 * settable afterwards.
 */
package app.zalletix.entity.resulte;

public class PlatinumBean {
    private int reId;
    private String textContext;
    public PlatinumBean(int resId,String textContext){
        this.reId = resId;
        this.textContext = textContext;
    }

    public int getReId() {
        return reId;
    }

    public void setReId(int reId) {
        this.reId = reId;
    }

    public String getTextContext() {
        return textContext;
    }

    public void setTextContext(String textContext) {
        this.textContext = textContext;
    }
}
