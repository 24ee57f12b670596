package app.zalletix.presenter.publish;

/**
 * Body of the check whether the customer commented on a store.
 */
public class PublishStoreModule {
}
