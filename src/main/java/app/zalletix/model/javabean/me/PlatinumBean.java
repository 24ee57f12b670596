/*
 * Pairs an int id with a text value; the only constructor takes both, and either can be replaced
 * later through its setter.
 */
package app.zalletix.model.javabean.me;

public class PlatinumBean {
    private int reId;
    private String textContext;

    public PlatinumBean(int id, String text){
        reId = id;
        textContext = text;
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
