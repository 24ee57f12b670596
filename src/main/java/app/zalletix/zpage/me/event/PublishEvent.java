/*
 * Wraps an inner DataEvent holding a refresh flag; it needs an enclosing PublishEvent instance.
 */
package app.zalletix.zpage.me.event;

public class PublishEvent {

    public class DataEvent {
        public boolean isRefresh = false;

        public DataEvent(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }
    }
}
