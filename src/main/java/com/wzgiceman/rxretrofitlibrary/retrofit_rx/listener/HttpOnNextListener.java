/*
 * Receives the outcome of a request: doHttpDeal calls onNext or onError on the main thread, and
 * onError and onCancel do nothing unless overridden.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener;

/**
 * The caller's side of a request made through HttpManager.doHttpDeal: the parsed answer, or the
 * error's message (an HttpError tag for a failure of the network).
 */
public abstract class HttpOnNextListener<T> {

    public abstract void onNext(T t);

    public void onError(String e) {
    }

    /** The request was dropped before it answered (its screen went away). */
    public void onCancel() {
    }
}
