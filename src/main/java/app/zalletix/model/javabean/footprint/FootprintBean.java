/*
 * Holds a selection flag for a group and a list of nested entries, each with its own child flag;
 * nothing here links the group flag to its children's flags.
 */
package app.zalletix.model.javabean.footprint;

import java.io.Serializable;
import java.util.List;

public class FootprintBean implements Serializable {

    private boolean isSelect;
    /**
     * Null until setList is called; getList returns this same list object, so a caller's edits to
     * it show up here.
     */
    private List<FootShopBean> list;

    public List<FootShopBean> getList() {
        return list;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setList(List<FootShopBean> list) {
        this.list = list;
    }

    public static class FootShopBean implements Serializable{
        private boolean isChildSelect;


        public boolean isChildSelect() {
            return isChildSelect;
        }

        public void setChildSelect(boolean select) {
            isChildSelect = select;
        }
    }
}
