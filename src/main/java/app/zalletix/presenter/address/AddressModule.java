package app.zalletix.presenter.address;

/**
 * Address body of the add, get and update address calls.
 */
public class AddressModule {
}
