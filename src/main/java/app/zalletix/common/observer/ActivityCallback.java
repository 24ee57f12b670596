/*
 * An owner that is a Context, such as an Activity, also serves as the context; any other owner
 * gives null.
 */
package app.zalletix.common.observer;

import android.content.Context;

/** An API call's observer owned by a screen (or its presenter), with no loading dialog. */
public abstract class ActivityCallback<T> extends ErrorHandlingSubscriber<T> {

    public ActivityCallback(Object owner) {
        super(owner, owner instanceof Context ? (Context) owner : null);
    }
}
