package app.zalletix.presenter.confirmorder;

import java.io.Serializable;

/**
 * One store's order in a create-order request.
 */
public class ConfirmOrderModule implements Serializable {
}
