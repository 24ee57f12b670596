/*
 * Wraps any object as a header row or a body row for the adapter library's multi-type lists.
 */
package app.zalletix.model.javabean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

//数据源
public class MySection implements MultiItemEntity {
    private Object object;
    private boolean isHeader;

    public MySection(boolean isHeader, Object object) {
        this.isHeader = isHeader;
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    @Override
    public int getItemType() {
        // Header rows report type 0 and all others type 1. The flag is fixed at construction, and
        // callers must cast the wrapped object back to its type.
        return isHeader ? 0 : 1;
    }
}
