/*
 * List row whose only data is itemType, which a multi-type adapter reads through getItemType.
 */
package app.zalletix.model.javabean.prodetails;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

public class CommentBean implements MultiItemEntity, Serializable {
    private int itemType;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
