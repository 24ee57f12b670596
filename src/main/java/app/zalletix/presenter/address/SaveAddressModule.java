package app.zalletix.presenter.address;

/**
 * Address body of the older API's save, show and edit address calls.
 */
public class SaveAddressModule {
}
