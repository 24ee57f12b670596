/*
 * Each step is a no-op by default, so a caller overrides only the ones it needs.
 */
package app.zalletix.common.base;

/**
 * The result of an asynchronous job handed back to its caller: a value, an error, or the end.
 * Each step does nothing unless overridden.
 */
public abstract class ResultCallback<T> {

    public void onNext(T t) {
    }

    public void onError(Throwable e) {
    }

    public void onComplete() {
    }
}
