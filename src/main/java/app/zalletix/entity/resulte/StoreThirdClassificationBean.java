package app.zalletix.entity.resulte;

import java.io.Serializable;

public class StoreThirdClassificationBean implements Serializable {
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
