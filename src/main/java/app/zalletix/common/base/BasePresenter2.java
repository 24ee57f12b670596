package app.zalletix.common.base;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Presenter of a screen that shows loading and errors through its LoadingCallback; a BaseActivity
 * keeps it and releases it when the screen goes.
 */
public class BasePresenter2 extends BaseNPresenter {

    protected LoadingCallback view;
    protected RxAppCompatActivity activity;

    public BasePresenter2(LoadingCallback view, RxAppCompatActivity activity) {
        this.view = view;
        this.activity = activity;
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).presenters.add(this);
        }
    }
}
