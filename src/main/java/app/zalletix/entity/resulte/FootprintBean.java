/*
 * Models footprint entries for a selection list: the group has its own isSelect flag and a list of
 * FootShopBean items, each with its own isChildSelect flag. The two flags are separate fields, and
 * nothing here keeps the group flag in step with its children.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/**
 * 足迹 数据
 */
public class FootprintBean implements Serializable {


    /**
     * isSelect : false
     * list : [{"isChildSelect":false}]
     */

    private boolean isSelect;


    /**
     * Null until setList is called; getList returns that same list reference.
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
        /**
         * isChildSelect : false
         */

        private boolean isChildSelect;

        public boolean isChildSelect() {
            return isChildSelect;
        }

        public void setChildSelect(boolean childSelect) {
            isChildSelect = childSelect;
        }
    }
}
