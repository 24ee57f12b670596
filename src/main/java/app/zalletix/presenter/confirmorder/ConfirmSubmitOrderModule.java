package app.zalletix.presenter.confirmorder;

import java.io.Serializable;

/**
 * One store's part of an order being submitted: delivery, fees, discounts and items.
 */
public class ConfirmSubmitOrderModule implements Serializable {
}
