/*
 * Holds one flag for store-page listeners; RefreshEvent is an inner class, so creating one needs
 * an enclosing RefreshLoadingEvent instance.
 */
package app.zalletix.zpage.store.event;

/**
 * Event: the store pages are to reload (after the store or the cart changed).
 */
public class RefreshLoadingEvent {

    public class RefreshEvent {
        public boolean isRefresh;

        public RefreshEvent(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }
    }
}
