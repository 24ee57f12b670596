/*
 * Owner and context pass on unchanged, and no loading dialog is asked for.
 */
package app.zalletix.common.observer;

import android.content.Context;

/** An API call's observer of a presenter on a screen. */
public abstract class ActivityObserver<T> extends ErrorHandlingSubscriber<T> {

    public ActivityObserver(Object owner, Context context) {
        super(owner, context);
    }
}
