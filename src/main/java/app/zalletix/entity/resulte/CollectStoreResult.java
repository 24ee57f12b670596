/*
 * Wraps a list of stores, each with a name, an id and a URL plus a selection flag.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

public class CollectStoreResult implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String name;
        /**
         * The only writable field: it defaults to false and holds per-item selection state that
         * callers toggle through setSelect, while the other fields stay as they were stored.
         */
        private boolean select;
        private String storeId;
        private String storeUrl;

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getStoreUrl() {
            return storeUrl;
        }
    }
}
