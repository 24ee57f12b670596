/*
 * Errors take one path. onError derives the code and flags, calls onErrorDetail, then runs the
 * failure chain from onFailure and passes its answer, with the error, to
 * NetErrorUtils.handleError. Values go from onNext to onSuccess to onResult, so overriding an
 * earlier step without calling super skips the later ones.
 */
package app.zalletix.common.observer;

import app.zalletix.common.observable.NetErrorUtils;

import com.android.net.remote.HttpException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives one API call's result: onSuccess gets the value; an error is turned into a code and a
 * message (the envelope's for a business error, "HTTP status" for an HTTP error, "-9999" otherwise),
 * handed to onErrorDetail and to the failure step, whose answer says whether the message is shown.
 * The failure step goes by several names in the app's screens (onFailure, onFail, onFailed,
 * handleFailure, handleError, onApiError, handleResultError): a screen overrides the one it knows,
 * each hands on to the next, and the last answers true (show it).
 */
public abstract class BaseObserver<T> implements Observer<T> {

    /** The code of an expired or invalid login token. */
    public static final String TOKEN_INVALID = "990406";

    /**
     * Set in onSubscribe and kept for subclasses, which can dispose the call through it.
     */
    protected Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public void onSuccess(T t) {
        onResult(t);
    }

    public void onResult(T t) {
    }

    @Override
    public void onError(Throwable e) {
        String code;
        boolean serverError = false;
        // A business error keeps its own code and is the only kind flagged as a server error. A
        // retrofit HTTP error gives its status, for example 404 as "404". Anything else, such as
        // an IOException, gets "-9999".
        if (e instanceof HttpException) {
            code = ((HttpException) e).getCode();
            serverError = true;
        } else if (e instanceof retrofit2.HttpException) {
            code = String.valueOf(((retrofit2.HttpException) e).code());
        } else {
            code = "-9999";
        }
        // isTokenInvalid is true only when the derived code is exactly "990406"; a retrofit 401,
        // for example, gives "401" and false.
        onErrorDetail(code, e.getMessage(), serverError, TOKEN_INVALID.equals(code), e);
        // The failure chain runs before handleError is entered, because its answer is an argument;
        // returning false from any step stops the message from being shown.
        NetErrorUtils.handleError(e, onFailure(code, e.getMessage()));
    }

    /** Every detail of an error, before the failure step. */
    protected void onErrorDetail(String errorCode, String message, boolean isServerError, boolean isTokenInvalid, Throwable throwable) {
    }

    /** Returns whether the error's message is to be shown. */
    protected boolean onFailure(String code, String msg) {
        // Overriding any one step replaces every step below it, unless the override calls super.
        return onFail(code, msg);
    }

    protected boolean onFail(String code, String msg) {
        return onFailed(code, msg);
    }

    protected boolean onFailed(String code, String msg) {
        return handleFailure(code, msg);
    }

    protected boolean handleFailure(String code, String msg) {
        return handleError(code, msg);
    }

    protected boolean handleError(String code, String msg) {
        return onApiError(code, msg);
    }

    protected boolean onApiError(String code, String msg) {
        return handleResultError(code, msg);
    }

    protected boolean handleResultError(String code, String msg) {
        return true;
    }

    @Override
    public void onComplete() {
    }
}
