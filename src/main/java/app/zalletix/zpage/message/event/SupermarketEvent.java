/*
 * Holds an inner event type whose only state is a refresh flag set by its constructor.
 */
package app.zalletix.zpage.message.event;

public  class SupermarketEvent {

    public class RefreshSupermarketEvent{
        public boolean isRefresh=false;
        public RefreshSupermarketEvent(boolean isRefresh){
            this.isRefresh=isRefresh;
        }
    }
}
