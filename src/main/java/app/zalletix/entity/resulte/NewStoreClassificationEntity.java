/*
 * Recursive Serializable category node with a code, a name and two lists of nodes of the same
 * type, so a tree of any depth maps onto nested lists. Recursive walks should check each list
 * before descending.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

public class NewStoreClassificationEntity implements Serializable {
    private String categoryCode;
    /**
     * A null or empty list ends the recursion down that branch.
     */
    private List<NewStoreClassificationEntity> childCategory;
    private String name;
    /** The level below a category that has no child categories of its own. */
    private List<NewStoreClassificationEntity> nextCategory;

    public String getCategoryCode() {
        return categoryCode;
    }

    public List<NewStoreClassificationEntity> getChildCategory() {
        return childCategory;
    }

    public String getName() {
        return name;
    }

    public List<NewStoreClassificationEntity> getNextCategory() {
        return nextCategory;
    }
}
