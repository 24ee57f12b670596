/*
 * Holds a navigation entry's display name and icon image address, both read-only.
 */
package app.zalletix.entity.resulte;

/**
 * 描述：主页分类导购的三级linkType
 */

public class DecorationNavigationEntity {
    private String name;
    private String iconUrl;

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
