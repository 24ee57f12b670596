package app.zalletix.common.observable;

import com.android.net.remote.HttpException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Minimal Observer that forwards each item to onSuccess and routes errors through NetErrorUtils,
 * with no loading dialog and no presenter registration.
 */
public abstract  class SuccessObserver<M> implements Observer<M> {

    public abstract void onSuccess(M m);

    protected boolean onFail(String errorCode, String errorMsg) {
        return true;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(M m) {
        // Unlike BSuccessObserver, an exception from onSuccess propagates out of onNext.
        onSuccess(m);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            NetErrorUtils.handleError(e, onFail(exception.getCode(), exception.getMessage()));
        } else {
            NetErrorUtils.handleError(e, onFail("-9999", e.getMessage()));
        }
    }

    @Override
    public void onComplete() {

    }
}
