package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

public class NewStoreClassificationEntity implements Serializable {
    private String categoryCode;
    private List<NewStoreClassificationEntity> childCategory;
    private String name;

    public String getCategoryCode() {
        return categoryCode;
    }

    public List<NewStoreClassificationEntity> getChildCategory() {
        return childCategory;
    }

    public String getName() {
        return name;
    }
}
