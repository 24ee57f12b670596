/*
 * Plain bean for the store and channel ids; StorePrimaryParams fills both through these setters in
 * its constructor.
 */
package app.zalletix.presenter.store;

import java.io.Serializable;

/**
 * Request for a store's categories: the store and its channel.
 */
public class StoreCategoryModule implements Serializable {
    /**
     * Both ids are strings, null until set, and are stored without checks.
     */
    private String storeId;
    private String channelId;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
