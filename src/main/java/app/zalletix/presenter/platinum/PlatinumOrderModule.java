package app.zalletix.presenter.platinum;

/**
 * One line of a platinum membership order to create.
 */
public class PlatinumOrderModule {
}
