/*
 * Top level of a store's three-level category tree: a code, type, id and name, with
 * StoreSecondaryClassificationBean children that in turn hold StoreThirdClassificationBean chips.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

public class StorePrimaryClassificationBean implements Serializable {
    private String categoryCode;
    private String categoryType;
    private List<StoreSecondaryClassificationBean> childCategory;
    private String id;
    private String name;

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public List<StoreSecondaryClassificationBean> getChildCategory() {
        return childCategory;
    }

    /**
     * This is the only setter, so the child list can be swapped after deserialization; the list is
     * kept by reference, not copied.
     */
    public void setChildCategory(List<StoreSecondaryClassificationBean> childCategory) {
        this.childCategory = childCategory;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
