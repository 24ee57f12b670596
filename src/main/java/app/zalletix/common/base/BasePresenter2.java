/*
 * A presenter built with its view and activity joins that BaseActivity's presenters list at once.
 * detach hands off to BaseNPresenter.unSubscribe. The protected constructor leaves view and
 * activity null until the subclass sets them.
 */
package app.zalletix.common.base;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Presenter of a screen that shows loading and errors through its LoadingCallback; a BaseActivity
 * keeps it and releases it when the screen goes.
 */
public class BasePresenter2 extends BaseNPresenter {

    protected LoadingCallback view;
    protected RxAppCompatActivity activity;

    /** For a presenter that keeps its own view and activity; its screen adds it to presenters. */
    protected BasePresenter2() {
    }

    public BasePresenter2(LoadingCallback view, RxAppCompatActivity activity) {
        this.view = view;
        this.activity = activity;
        // Any other activity adds it to no list, so releasing it is left to whoever calls detach.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).presenters.add(this);
        }
    }

    /** Lets the screen go: its subscriptions are disposed (the fragments call it on destroy). */
    public void detach() {
        unSubscribe();
    }
}
