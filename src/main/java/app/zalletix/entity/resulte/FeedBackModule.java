/*
 * Holds feedback content text; it has a setter but no getter.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class FeedBackModule implements Serializable {
    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
