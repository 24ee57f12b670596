/*
 * Carries a store home page's header data as read-only values filled only by deserialization:
 * name, id, channel id, page URL, distance text and the allianceMember and focusOn flags. An
 * absent string reads as null and an absent flag as false.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class StoreHomeBeanResult implements Serializable {
    private boolean allianceMember;
    private String channelId;
    private String distance;
    private boolean focusOn;
    private String name;
    private String storeId;
    private String storeUrl;

    public boolean isAllianceMember() {
        return allianceMember;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDistance() {
        return distance;
    }

    public boolean isFocusOn() {
        return focusOn;
    }

    public String getName() {
        return name;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreUrl() {
        return storeUrl;
    }
}
