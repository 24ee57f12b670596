/*
 * Serializable holder for one express name, read-only through its getter.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class OrderExpressBean implements Serializable {
    private String expressName;

    public String getExpressName() {
        return expressName;
    }
}
