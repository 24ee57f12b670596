/*
 * Holds one search entry: a display name, a link value with a numeric link type, and a hot flag,
 * all stored and returned unchanged.
 */
package app.zalletix.entity.resulte;

public class SearchHotRestBean {
    private String name;
    private String linkValue;
    private int linkType;
    /**
     * The accessors are isHot and setHot, so JavaBeans introspection names this property hot, not
     * isHot.
     */
    private boolean isHot;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public boolean isHot() {
        return isHot;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

}
