/*
 * Event carrying one flag that tells its receivers whether the group order list should refresh.
 */
package app.zalletix.zpage.order.group.event;

/**
 * refresh groupOrderList
 */

public class GroupOrderEvent {

    public GroupOrderEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    /**
     * The false default never shows, since the only constructor always sets it.
     */
    public boolean isRefresh = false;
}
