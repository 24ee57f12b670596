/*
 * Entity for cached decoration-page data, one record per store and page id. Each record holds the
 * decoration data and commodity data as strings and an int tag. It has a full constructor that
 * sets every field and an empty one that leaves them at their defaults, with a getter and setter
 * for each field.
 */
package app.zalletix.db;

/**
 * 装修页面缓存数据的实体类
 */
public class DecorationCache {
    /**
     * A Long rather than a long, so a record can have no id yet.
     */
    private Long id;
    private String storeId;
    private String pageId;
    private String decorationData;
    private int tag;
    private String commodityData;

    public DecorationCache(Long id, String storeId, String pageId,
            String decorationData, int tag, String commodityData) {
        this.id = id;
        this.storeId = storeId;
        this.pageId = pageId;
        this.decorationData = decorationData;
        this.tag = tag;
        this.commodityData = commodityData;
    }

    /**
     * Leaves id and all strings null and tag at 0.
     */
    public DecorationCache() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStoreId() {
        return this.storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getPageId() {
        return this.pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getDecorationData() {
        return this.decorationData;
    }

    public void setDecorationData(String decorationData) {
        this.decorationData = decorationData;
    }

    public int getTag() {
        return this.tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getCommodityData() {
        return this.commodityData;
    }

    public void setCommodityData(String commodityData) {
        this.commodityData = commodityData;
    }
}
