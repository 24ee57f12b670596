package app.zalletix.presenter.confirmorder;

/**
 * The request body of ServerApi's checkout call; no screen fills it yet, so it has no fields.
 */
public class ConfirmSubmitModule {
}
