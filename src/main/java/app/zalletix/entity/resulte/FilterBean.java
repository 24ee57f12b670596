/*
 * Named group of filter options; each ListBean holds a code, a name and a selection flag.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

public class FilterBean implements Serializable {
    private List<ListBean> list;
    private String name;

    public List<ListBean> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public static class ListBean implements Serializable {
        private String code;
        private boolean isSelect;
        private String name;

        public String getCode() {
            return code;
        }

        /**
         * isSelect can be set but has no getter here, so the flag cannot be read back through this
         * class.
         */
        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        public String getName() {
            return name;
        }
    }
}
