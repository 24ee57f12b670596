package app.zalletix.presenter.person;

/**
 * Body of the avatar update.
 */
public class LogoModule {
}
