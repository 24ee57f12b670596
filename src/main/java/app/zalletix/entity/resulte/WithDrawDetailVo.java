/*
 * Holds a list of withdrawal application records as read from a response. Each record has its
 * amount and time as strings, its application id and status as raw ints, and the promotion it
 * belongs to by id and name. Nothing here sets or interprets a value, and the list is null when
 * the response carries none.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

public class WithDrawDetailVo implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String applyAmount;
        private int applyId;
        private int applyStatus;
        private String applyTime;
        private int promotionId;
        private String promotionName;
        private String title;

        public String getApplyAmount() {
            return applyAmount;
        }

        public int getApplyId() {
            return applyId;
        }

        public int getApplyStatus() {
            return applyStatus;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public int getPromotionId() {
            return promotionId;
        }

        public String getPromotionName() {
            return promotionName;
        }

        public String getTitle() {
            return title;
        }
    }
}
