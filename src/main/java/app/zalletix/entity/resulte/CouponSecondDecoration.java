/*
 * Display settings for a coupon section: title, subtitle, colour, a show count and a progress-bar
 * flag. commodityIds is held as one String rather than a list. detail is the only field with a
 * setter, so a caller can attach or replace a DecorationEntity.DecorationDetail after creation.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class CouponSecondDecoration implements Serializable {
    private String color;
    private String commodityIds;
    private DecorationEntity.DecorationDetail detail;
    private int showNum;
    private boolean showProgress;
    private String subtitle;
    private String title;

    public String getColor() {
        return color;
    }

    public String getCommodityIds() {
        return commodityIds;
    }

    public DecorationEntity.DecorationDetail getDetail() {
        return detail;
    }

    public void setDetail(DecorationEntity.DecorationDetail detail) {
        this.detail = detail;
    }

    public int getShowNum() {
        return showNum;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }
}
