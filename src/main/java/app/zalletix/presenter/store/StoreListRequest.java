package app.zalletix.presenter.store;

/**
 * Body of the store list request (getStores); no caller sets a field yet.
 */
public class StoreListRequest extends StoresModule {
}
