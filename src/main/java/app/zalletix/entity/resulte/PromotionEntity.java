/*
 * Describes one promotion: its name, tag, id, start and end times as strings, a status code and
 * the store commodity ids it covers. Only selected and status have setters, so a received entity
 * can be ticked or have its status changed in place while every other value stays as decoded.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

public class PromotionEntity implements Serializable {
    private String endTime;
    private String name;
    private int promotionId;
    private boolean selected;
    private String startTime;
    private int status;
    private List<String> storeCommodityIds;
    private String tag;

    public String getEndTime() {
        return endTime;
    }

    public String getName() {
        return name;
    }

    public int getPromotionId() {
        return promotionId;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Changes the flag in place, so every list or view that holds this same object sees the new
     * value.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Stores any int without checking it against a range.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public List<String> getStoreCommodityIds() {
        return storeCommodityIds;
    }

    public String getTag() {
        return tag;
    }
}
