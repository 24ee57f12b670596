/*
 * Read-only snapshot of an integral configuration: a category list, two single categories, a rule
 * list, a display count, and flags for check-in and a promotion rule. The top-level type,
 * IntegralRule and VipCategory expose only getters. No shown code assigns their fields, so they
 * stay null, false or 0 unless reflection or deserialization fills them. Every nested type is
 * static and Serializable, which lets Java serialization carry the whole object graph, lists
 * included.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

public class IntegralConfigEntity implements Serializable {
    private List<IntegralCategories> categories;
    private VipCategory couponCategory;
    private boolean hasPromotionRule;
    private List<IntegralConfigEntity.IntegralRule> integralRules;
    private boolean openCheckIn;
    /**
     * Kept as a String rather than a number, so any parsing or formatting happens in the caller.
     */
    private String showIntegralNum;
    private VipCategory vipCategory;

    public List<IntegralCategories> getCategories() {
        return categories;
    }

    public VipCategory getCouponCategory() {
        return couponCategory;
    }

    public boolean isHasPromotionRule() {
        return hasPromotionRule;
    }

    public List<IntegralConfigEntity.IntegralRule> getIntegralRules() {
        return integralRules;
    }

    public boolean isOpenCheckIn() {
        return openCheckIn;
    }

    public String getShowIntegralNum() {
        return showIntegralNum;
    }

    public VipCategory getVipCategory() {
        return vipCategory;
    }

    /**
     * Unlike its siblings, this type is mutable and has setters for all four fields. categoryCode
     * has a setter but no getter, so a value written there cannot be read back through this class.
     */
    public static class IntegralCategories implements Serializable {
        private String categoryCode;
        private String categoryId;
        private String categoryName;
        private String categoryType;

        public void setCategoryCode(String categoryCode) {
            this.categoryCode = categoryCode;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCategoryType() {
            return categoryType;
        }

        public void setCategoryType(String categoryType) {
            this.categoryType = categoryType;
        }
    }

    public static class IntegralRule implements Serializable {
        private int integralWay;
        private String text;
        private String value;

        public int getIntegralWay() {
            return integralWay;
        }

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Same four fields as IntegralCategories, but read-only; it is the type of both couponCategory
     * and vipCategory.
     */
    public static class VipCategory implements Serializable {
        private String categoryCode;
        private String categoryId;
        private String categoryName;
        private String categoryType;

        public String getCategoryCode() {
            return categoryCode;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCategoryType() {
            return categoryType;
        }
    }
}
