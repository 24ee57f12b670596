/*
 * Read-only pair of an int activity type and an id string; this class has no setters.
 */
package app.zalletix.model.home.entity;

import java.io.Serializable;

public class ActivityLinkInfo implements Serializable {
    private int activityType;
    private String idStr;

    public int getActivityType() {
        return activityType;
    }

    public String getIdStr() {
        return idStr;
    }
}
