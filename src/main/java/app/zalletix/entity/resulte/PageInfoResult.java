/*
 * Serializable pair of an int status code and a title, read-only.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class PageInfoResult implements Serializable {
    private int status;
    private String title;

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }
}
