package app.zalletix.presenter.confirmorder;

/**
 * Answer to submitting an order, as the older checkout names it: the same order result (numbers,
 * amount, goods) the pay screens read.
 */
public class ConfirmSuccessBean extends CartValidationResult {
}
