/*
 * Holds the stores that answer one query: a list of entries plus a total count and a store number
 * at the top level. Each entry has names, a contact mobile, an address, distance text and
 * coordinates. Only assignCheckStore can change after deserialization, so it is the one field that
 * can carry a choice made in code.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

public class WriteStoreVo implements Serializable {
    private List<ListBean> list;
    private String storeNo;
    /**
     * Kept apart from the list, so it need not equal the list's size.
     */
    private int total;

    public List<ListBean> getList() {
        return list;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public int getTotal() {
        return total;
    }

    public static class ListBean implements Serializable {
        private boolean assignCheckStore;
        private String contactMobile;
        private String difIndusMerchantName;
        private String distance;
        /**
         * A missing coordinate reads as 0.0, not null, so an absent position cannot be told apart
         * from a real zero.
         */
        private double lat;
        private double lng;
        private String storeAddress;
        private String storeId;
        private String storeName;
        private String storeNo;

        public boolean isAssignCheckStore() {
            return assignCheckStore;
        }

        public void setAssignCheckStore(boolean assignCheckStore) {
            this.assignCheckStore = assignCheckStore;
        }

        public String getContactMobile() {
            return contactMobile;
        }

        public String getDifIndusMerchantName() {
            return difIndusMerchantName;
        }

        public String getDistance() {
            return distance;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getStoreAddress() {
            return storeAddress;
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
