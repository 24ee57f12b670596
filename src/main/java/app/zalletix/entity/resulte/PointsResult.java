/*
 * Wraps a list of points records, each with a creation time, a way the points were obtained and a
 * count for display. All three are strings as received, and each row reports item type 0 to a
 * multi-item list.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

public class PointsResult implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** A row of IntegralGoodsAdapter, a multi-item list whose only row type is 0. */
    public static class ListBean implements Serializable, com.chad.library.adapter.base.entity.MultiItemEntity {
        private String createTime;
        private String integralObtainType;
        /**
         * A string rather than a number, so nothing here does arithmetic on it; a caller that
         * needs a sum must parse it first.
         */
        private String showIntegralNum;

        public String getCreateTime() {
            return createTime;
        }

        public String getIntegralObtainType() {
            return integralObtainType;
        }

        public String getShowIntegralNum() {
            return showIntegralNum;
        }

        @Override
        public int getItemType() {
            return 0;
        }
    }
}
