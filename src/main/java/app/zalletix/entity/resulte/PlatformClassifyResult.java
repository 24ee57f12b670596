/*
 * Two-level category tree: a named top category holds ChildCategoryBeanX entries, each with a
 * code, name and picture url, and each of those holds its own childCategory list of
 * StoreThirdClassificationBean. The field name childCategory repeats at both levels, but the
 * element types differ.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

public class PlatformClassifyResult implements Serializable {
    private List<PlatformClassifyResult.ChildCategoryBeanX> childCategory;
    private String name;

    public List<PlatformClassifyResult.ChildCategoryBeanX> getChildCategory() {
        return childCategory;
    }

    public String getName() {
        return name;
    }

    public static class ChildCategoryBeanX implements Serializable {
        private String categoryCode;
        private List<StoreThirdClassificationBean> childCategory;
        private String name;
        private String picUrl;

        public String getCategoryCode() {
            return categoryCode;
        }

        public List<StoreThirdClassificationBean> getChildCategory() {
            return childCategory;
        }

        public String getName() {
            return name;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }
}
