/*
 * onSubscribe keeps the Disposable, then hands it to the owner when the owner is a BaseNPresenter.
 * Any other owner, or null, leaves the observer's own reference as the only one.
 */
package app.zalletix.common.observer;

import app.zalletix.common.base.BaseNPresenter;

import io.reactivex.disposables.Disposable;

/**
 * An API call's observer owned by a presenter: a BaseNPresenter disposes the call when its screen
 * goes.
 */
public abstract class ApiSubscriber<T> extends BaseObserver<T> {

    protected final Object owner;

    public ApiSubscriber(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        if (owner instanceof BaseNPresenter) {
            ((BaseNPresenter) owner).addDisposable(d);
        }
    }
}
