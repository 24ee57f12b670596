/*
 * Carries one flag that tells home-page subscribers whether to refresh, wrapped in an inner class.
 */
package app.zalletix.zpage.store.event;

/**
 * Event: the home page is to refresh.
 */
public class HomeEvent {

    public class RefreshHomeEvent {
        public boolean isRefresh;

        public RefreshHomeEvent(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }
    }
}
