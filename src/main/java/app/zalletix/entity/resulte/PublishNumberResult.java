/*
 * Holds two counts, one for commented and one for not-yet-commented entries; both read as 0 when
 * the source omits them.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class PublishNumberResult implements Serializable {
    private int hasCommented;
    private int hasNotComment;

    public int getHasCommented() {
        return hasCommented;
    }

    public int getHasNotComment() {
        return hasNotComment;
    }
}
