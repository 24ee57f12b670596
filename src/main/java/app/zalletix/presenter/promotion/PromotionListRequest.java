/*
 * Carries a promotion list query's type, id, store and page, all fixed at construction; with no
 * accessors, nothing in the class reads them back.
 */
package app.zalletix.presenter.promotion;

import java.io.Serializable;

public class PromotionListRequest implements Serializable {
    private int pageIndex;
    private int pageSize;
    private int promotionId;
    private int promotionType;
    private String storeId;

    public PromotionListRequest() {
    }

    /**
     * The argument order differs from the field order: type comes before id, and the store before
     * the page index and size.
     */
    public PromotionListRequest(int promotionType, int promotionId, String storeId, int pageIndex, int pageSize) {
        this.promotionType = promotionType;
        this.promotionId = promotionId;
        this.storeId = storeId;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }
}
