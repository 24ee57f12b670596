/*
 * Middle level of the store category tree: a name and a code plus the third-level chips under it.
 * Name and code have setters, so an entry can be built or relabelled in code, while the child list
 * comes only from deserialization.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

public class StoreSecondaryClassificationBean implements Serializable {
    private String categoryCode;
    private List<StoreThirdClassificationBean> childCategory;
    private String name;

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public List<StoreThirdClassificationBean> getChildCategory() {
        return childCategory;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
