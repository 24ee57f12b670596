/*
 * Read-only Serializable holder of a single name string.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class NewLocationResult implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
