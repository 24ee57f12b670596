package app.zalletix.presenter.order;

/**
 * Body of the return-parcel express update.
 */
public class ExpressUpdateModule {
}
