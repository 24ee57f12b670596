/*
 * Wraps an inner event carrying one refresh flag; creating it needs an enclosing MeEvent.
 */
package app.zalletix.zpage.me.event;

public class MeEvent {

    public class RefreshMetDataEvent {
        public boolean isRefresh = false;

        public RefreshMetDataEvent(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }
    }
}
