/*
 * Leaf of the store category tree: one selectable chip with a code, type, name and checked state,
 * all settable. The checked flag starts false and only setChecked changes it; nothing here
 * unchecks the sibling chips, so keeping a single selection is up to the caller.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/** A third-level category chip; StoreThirdClassifyAdapter shows every chip as item type 0. */
public class StoreThirdClassificationBean implements Serializable, MultiItemEntity {
    private String categoryCode;
    private String categoryType;
    private boolean checked;
    private String name;

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * A constant, never derived from categoryType or any other field.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
