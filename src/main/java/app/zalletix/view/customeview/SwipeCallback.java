/*
 * Two no-argument callbacks, one to step back and one to step forward.
 */
package app.zalletix.view.customeview;

public interface SwipeCallback {

    void onPrevious();

    void onNext();
}
