/*
 * Both reads go to AppConfig2 on every call, so they give whatever store was chosen last; no copy
 * is kept here.
 */
package app.zalletix.common;

/**
 * The store the customer shops in: the store and channel ids that the store pages save in
 * AppConfig2 when a store is chosen.
 */
public class StoreConfig {

    public static String getStoreId() {
        return AppConfig2.getStoreId();
    }

    public static String getChannelId() {
        return AppConfig2.getChannelId();
    }
}
