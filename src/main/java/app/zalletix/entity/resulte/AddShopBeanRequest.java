/*
 * Holds a single id, readable but never set by this class.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class AddShopBeanRequest implements Serializable {
    private String id;

    public String getId() {
        return id;
    }
}
