package app.zalletix.presenter.store;

/**
 * Request for a store's first-level categories, as the categories tab builds it: the store and its
 * channel. It is the body that getStorePrimaryCategories takes.
 */
public class StorePrimaryParams extends StoreCategoryModule {

    /**
     * Goes through the inherited setters because the fields are private to StoreCategoryModule.
     * There is no empty constructor, so both values must be given.
     */
    public StorePrimaryParams(String storeId, String channelId) {
        setStoreId(storeId);
        setChannelId(channelId);
    }
}
