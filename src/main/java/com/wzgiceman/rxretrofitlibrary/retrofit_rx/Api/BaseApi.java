/*
 * Describes one request for HttpManager.doHttpDeal. A subclass builds its Observable from the
 * Retrofit it is handed, and doHttpDeal sends what it emits, or its error, to the listener stored
 * here. Both fields are fixed at construction; a null listener drops the results.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;
import rx.Observable;

/**
 * One request of the request library: the service call to make (getObservable), who hears the
 * answer, and the screen it belongs to.
 */
public abstract class BaseApi<T> {

    private final HttpOnNextListener<T> listener;
    private final RxAppCompatActivity activity;

    public BaseApi(HttpOnNextListener<T> listener, RxAppCompatActivity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    /**
     * Raw type: doHttpDeal hands each emitted item to the listener unchecked, so it must be a T.
     */
    public abstract Observable getObservable(Retrofit retrofit);

    public HttpOnNextListener<T> getListener() {
        return listener;
    }

    public RxAppCompatActivity getActivity() {
        return activity;
    }
}
