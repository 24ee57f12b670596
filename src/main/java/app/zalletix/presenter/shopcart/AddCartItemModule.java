package app.zalletix.presenter.shopcart;

import java.io.Serializable;

/**
 * Request to add one item to the cart.
 */
public class AddCartItemModule implements Serializable {
}
