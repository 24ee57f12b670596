/*
 * The loading dialog is created per call in onSubscribe, after ApiSubscriber has registered the
 * call with its presenter. It is dismissed in onError or onComplete before the base handling runs,
 * so a value arriving through onNext leaves it showing until the call ends.
 */
package app.zalletix.common.observer;

import android.app.Activity;
import android.content.Context;

import app.zalletix.view.customeview.dialog.CustomDialog;

import io.reactivex.disposables.Disposable;

/**
 * An API call's observer on a screen: with showLoading, the loading dialog stands over the screen
 * until the call ends; errors are shown as the base observer does.
 */
public abstract class ErrorHandlingSubscriber<T> extends ApiSubscriber<T> {

    protected final Context context;
    /**
     * Off unless the three-argument constructor asks for it.
     */
    private final boolean showLoading;
    private CustomDialog loading;

    public ErrorHandlingSubscriber(Object owner, Context context) {
        this(owner, context, false);
    }

    public ErrorHandlingSubscriber(Object owner, Context context, boolean showLoading) {
        super(owner);
        this.context = context;
        this.showLoading = showLoading;
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        // Needs an Activity that isn't finishing, since a dialog needs a live window; any other
        // context, or null, shows nothing.
        if (showLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
            loading = CustomDialog.newInstance(context);
            loading.show();
        }
    }

    private void hideLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        // Cleared even when the dialog isn't showing, so a second end call does nothing.
        loading = null;
    }

    @Override
    public void onError(Throwable e) {
        // The dialog goes before the base handling, which may show the error's message.
        hideLoading();
        super.onError(e);
    }

    @Override
    public void onComplete() {
        hideLoading();
        super.onComplete();
    }
}
