/*
 * Wraps a list of stores, each with a name, an address and an image URL, all strings with getters
 * only. The list is null when the source omits it, so callers must check it before iterating.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

public class RangeBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String address;
        private String storeName;
        private String storeUrl;

        public String getAddress() {
            return address;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStoreUrl() {
            return storeUrl;
        }
    }
}
