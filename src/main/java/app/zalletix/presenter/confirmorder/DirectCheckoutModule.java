package app.zalletix.presenter.confirmorder;

import java.io.Serializable;

/**
 * Buy-now checkout request body.
 */
public class DirectCheckoutModule implements Serializable {
}
