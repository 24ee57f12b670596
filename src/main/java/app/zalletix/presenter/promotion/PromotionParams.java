/*
 * Holds the query for a promotion request: type, status, page index and size, a promotion id
 * string, an operation type and a store id. All seven fields are set together by the constructor
 * and can each be changed later through setters, so one instance can be reused across pages by
 * updating pageIndex. PromotionPresenter.loadPromotion passes the object whole to getPromotion.
 */
package app.zalletix.presenter.promotion;

import java.io.Serializable;

public class PromotionParams implements Serializable {
    private int promotionType;
    private int promotionStatus;
    private int pageIndex;
    private int pageSize;
    /**
     * Held as one String; this class does no splitting or joining of ids.
     */
    private String promotionIds;
    private int opType;
    private String storeId;

    /**
     * No argument is checked; a zero pageSize, a negative pageIndex or a null storeId is stored as
     * given.
     */
    public PromotionParams(int promotionType, int promotionStatus, int pageIndex, int pageSize, String promotionIds,int opType,String storeId) {
        this.promotionType = promotionType;
        this.promotionStatus = promotionStatus;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.promotionIds = promotionIds;
        this.opType=opType;
        this.storeId=storeId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPromotionStatus() {
        return promotionStatus;
    }

    public void setPromotionStatus(int promotionStatus) {
        this.promotionStatus = promotionStatus;
    }

    public String getPromotionIds() {
        return promotionIds;
    }

    public void setPromotionIds(String promotionIds) {
        this.promotionIds = promotionIds;
    }

    public int getOpType() {
        return opType;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }
}
