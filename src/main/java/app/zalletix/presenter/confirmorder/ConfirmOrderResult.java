package app.zalletix.presenter.confirmorder;

import java.io.Serializable;

/**
 * Answer to creating orders: the order numbers and the amount to pay.
 */
public class ConfirmOrderResult implements Serializable {
}
