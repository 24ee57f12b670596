/*
 * Carries the query for a promotion list: type and status filters, paging, a promotion id string,
 * an operation type and a store id. The constructor sets all seven values, and each one can later
 * be changed through its setter.
 */
package app.zalletix.presenter.ac;

public class PromotionModule {

    private int promotionType;    //活动类型(2:提价；3赠品；5：秒杀，,9:立减 10:换购),0:表示全部
    private int promotionStatus;  //或者活动状态(0, "全部", 1, "未开始", 2, "进行中", 3, "已结束", 4, "已停用")
    /**
     * Stored exactly as given, with no check for zero or negative values. The same holds for
     * pageSize.
     */
    private int pageIndex;
    private int pageSize;
    /**
     * Kept as a single string rather than a list, and passed on unchanged.
     */
    private String promotionIds;
    private int opType;
    private String  storeId;

    /**
     * Argument order matters because type and status come first and go to promotionType and
     * promotionStatus. Paging, ids, opType and storeId follow in that order. Per the field notes,
     * 0 for type or status means all.
     */
    public PromotionModule(int type, int status, int pageIndex, int pageSize, String promotionIds, int opType,String storeId) {
        this.promotionType = type;
        this.promotionStatus = status;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.promotionIds = promotionIds;
        this.opType = opType;
        this.storeId = storeId;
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
