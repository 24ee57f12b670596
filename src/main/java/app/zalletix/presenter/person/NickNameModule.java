package app.zalletix.presenter.person;

/**
 * Body of the nickname update.
 */
public class NickNameModule {
}
