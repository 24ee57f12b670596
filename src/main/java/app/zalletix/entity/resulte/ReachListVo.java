/*
 * Wraps a list of store entries, each linking a store (id, number, name, address and coordinates)
 * to one promotion by id and name. Every value is read-only once decoded, since no setters exist.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

public class ReachListVo implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String address;
        /**
         * lat and lng are primitive doubles, so an absent coordinate reads as 0.0 and has no
         * separate missing marker.
         */
        private double lat;
        private double lng;
        /**
         * promotionId is an int while storeId and storeNo are strings, so the two kinds of id are
         * not interchangeable.
         */
        private int promotionId;
        private String promotionName;
        private String storeId;
        private String storeName;
        private String storeNo;

        public String getAddress() {
            return address;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public int getPromotionId() {
            return promotionId;
        }

        public String getPromotionName() {
            return promotionName;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStoreNo() {
            return storeNo;
        }
    }
}
