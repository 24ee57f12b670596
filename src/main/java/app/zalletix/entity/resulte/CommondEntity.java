/*
 * Wraps one list of CategoryCommoditiesResult.ListBean entries and returns the same list it holds.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

public class CommondEntity implements Serializable {
    private List<CategoryCommoditiesResult.ListBean> commodities;

    public List<CategoryCommoditiesResult.ListBean> getCommodities() {
        return commodities;
    }
}
