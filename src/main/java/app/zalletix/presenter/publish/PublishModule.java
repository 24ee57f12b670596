package app.zalletix.presenter.publish;

/**
 * Body of an order comment.
 */
public class PublishModule {
}
