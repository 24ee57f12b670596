package app.zalletix.presenter.shopcart;

import java.io.Serializable;

/**
 * Request to update one cart item.
 */
public class CartItemModule implements Serializable {
}
