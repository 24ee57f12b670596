package app.zalletix.presenter.shopcart;

import java.io.Serializable;

/**
 * Request to switch the cart to another store.
 */
public class CartStoreModule implements Serializable {
}
