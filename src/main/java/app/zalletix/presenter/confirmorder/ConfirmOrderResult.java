package app.zalletix.presenter.confirmorder;

import java.io.Serializable;

/**
 * Answer to creating orders: the order numbers and the amount to pay, the same answer the callers
 * read as CartValidationResult.
 */
public class ConfirmOrderResult extends CartValidationResult implements Serializable {
}
