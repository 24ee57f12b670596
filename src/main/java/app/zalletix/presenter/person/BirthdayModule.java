package app.zalletix.presenter.person;

/**
 * Body of the birthday update.
 */
public class BirthdayModule {
}
