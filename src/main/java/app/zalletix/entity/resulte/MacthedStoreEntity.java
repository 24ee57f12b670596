/*
 * Read-only Serializable description of a store offered for an order. It holds the name, address
 * and id, business hours and an optional time interval as strings, a distance string, and flags
 * for home delivery, self pickup, last-time order and nearest. selected is the only field with a
 * setter, so it is the one piece of state callers can change, for example to toggle a choice
 * across a list of stores.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class MacthedStoreEntity implements Serializable {
    private String businessEndTime;
    private String businessStartTime;
    private String configId;
    /**
     * distance is a string, and comparing such strings as text puts "10" before "9"; parse them
     * before sorting by number.
     */
    private String distance;
    private boolean homeDeliveryEnable;
    private boolean lastTimeOrder;
    private boolean nearest;
    private String optionalTimeInterval;
    private boolean selected;
    private boolean selfPickEnable;
    private String storeAddress;
    private String storeId;
    private String storeName;

    public String getBusinessEndTime() {
        return businessEndTime;
    }

    public String getBusinessStartTime() {
        return businessStartTime;
    }

    public String getConfigId() {
        return configId;
    }

    public String getDistance() {
        return distance;
    }

    public boolean isHomeDeliveryEnable() {
        return homeDeliveryEnable;
    }

    public boolean isLastTimeOrder() {
        return lastTimeOrder;
    }

    public boolean isNearest() {
        return nearest;
    }

    public String getOptionalTimeInterval() {
        return optionalTimeInterval;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelfPickEnable() {
        return selfPickEnable;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }
}
