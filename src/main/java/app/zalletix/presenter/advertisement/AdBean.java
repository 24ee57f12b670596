/*
 * Holds the pop-up ad and its content items. Both are serializable and read-only, with no setters.
 */
package app.zalletix.presenter.advertisement;

import java.io.Serializable;
import java.util.List;

/**
 * A home pop-up ad (getAppHomePopUps): its content items, of which the first is shown.
 */
public class AdBean implements Serializable {
    /**
     * This list is null until it is filled, and the getter returns the list itself, not a copy.
     */
    private List<AdContentItem> pmContentList;

    public List<AdContentItem> getPmContentList() {
        return pmContentList;
    }

    /**
     * An item pairs a displayed value with a link value and an int link type; this class does not
     * check that the two match.
     */
    public static class AdContentItem implements Serializable {
        private String id;
        private String value;
        private String linkValue;
        private int linkType;

        public String getId() {
            return id;
        }

        public String getValue() {
            return value;
        }

        public String getLinkValue() {
            return linkValue;
        }

        public int getLinkType() {
            return linkType;
        }
    }
}
