/*
 * Plain holder for one reminder row, read and written by RemindCacheDao through the three-argument
 * constructor and the setters. Both the store id and the day are strings, and the extra setName
 * and setContent setters write the same two fields.
 */
package app.zalletix.db;

/**
 * A store whose reminder was shown, and the day ("yyyy-MM-dd") it was shown on.
 */
public class RemindCache {
    private Long id;
    private String storeId;
    private String date;

    /**
     * id may be null for a row not yet inserted; the DAO sets it after the insert.
     */
    public RemindCache(Long id, String storeId, String date) {
        this.id = id;
        this.storeId = storeId;
        this.date = date;
    }

    /**
     * For code that fills the fields through setters.
     */
    public RemindCache() {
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

    /** The store id, under the name the store page sets it by. */
    public void setName(String storeId) {
        this.storeId = storeId;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /** The day, under the name the store page sets it by. */
    public void setContent(String date) {
        this.date = date;
    }
}
