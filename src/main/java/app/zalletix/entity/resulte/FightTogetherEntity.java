/*
 * Read-only image URL and name pair; both are null until filled.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class FightTogetherEntity implements Serializable {
    private String imageUrl;
    private String name;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }
}
