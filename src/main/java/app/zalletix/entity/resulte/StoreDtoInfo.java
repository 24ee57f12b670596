/*
 * Holds a store's id, name, logo and distance as read-only strings filled by deserialization;
 * distance stays text, so any unit comes with the response.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class StoreDtoInfo implements Serializable {
    private String distance;
    private String storeId;
    private String storeLogo;
    private String storeName;

    public String getDistance() {
        return distance;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getStoreName() {
        return storeName;
    }
}
