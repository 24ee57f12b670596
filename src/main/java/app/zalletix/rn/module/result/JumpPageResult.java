/*
 * Plain bean with no checks: linkType is stored as any int and reads 0 when unset, and linkValue
 * is null until set.
 */
package app.zalletix.rn.module.result;

/**
 * The page an H5 module asks the app to open: linkType picks the screen, linkValue its key.
 */
public class JumpPageResult {
    private int linkType;
    private String linkValue;
    /**
     * error is a separate string, null unless set; linkType and linkValue are kept alongside it
     * and are not cleared when it is set.
     */
    private String error;

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
