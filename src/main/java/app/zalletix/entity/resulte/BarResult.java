/*
 * Holds a single url String, exposed only through its getter.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class BarResult implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
