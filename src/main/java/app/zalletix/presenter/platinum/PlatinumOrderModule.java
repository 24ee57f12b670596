package app.zalletix.presenter.platinum;

/**
 * A platinum membership order to create, as createOrderPlatinum sends it: OrderRequest, the card chosen.
 */
public class PlatinumOrderModule {
}
