package app.zalletix.presenter.confirmorder;

import java.io.Serializable;

/**
 * Checkout request body of the newer checkout endpoints.
 */
public class CheckoutModule implements Serializable {
}
