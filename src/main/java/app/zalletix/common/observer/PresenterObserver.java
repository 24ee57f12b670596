/*
 * The same as ApiSubscriber, with nothing added; the owner passes straight through.
 */
package app.zalletix.common.observer;

/** An API call's observer owned by a presenter. */
public abstract class PresenterObserver<T> extends ApiSubscriber<T> {

    public PresenterObserver(Object owner) {
        super(owner);
    }
}
