/*
 * A lifecycle observer that collects a presenter's Rx subscriptions and disposes them on
 * ON_DESTROY, after the onRelease hook; the create, pause and resume handlers are empty hooks.
 */
package app.zalletix.common.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseNPresenter implements LifecycleObserver {
    protected CompositeDisposable disposables;

    public void addDisposable(Disposable disposable) {
        // Recreated after disposal because a disposed CompositeDisposable disposes anything added
        // to it at once, which would cancel subscriptions made after destroy.
        if (disposables == null || disposables.isDisposed())
            disposables = new CompositeDisposable();
        disposables.add(disposable);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unSubscribe() {
        onRelease();
        //取消所有订阅
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    public void onRelease() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void init() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {

    }
}
