/*
 * Empty list-item marker whose getItemType always returns 0, so every instance gets one adapter
 * view type.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ActiveGroupBean implements MultiItemEntity, Serializable {
    @Override
    public int getItemType() {
        return 0;
    }
}
