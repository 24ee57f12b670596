/*
 * A list entity with no fields; getItemType always returns 0, one view type.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ShopDetailsBean implements MultiItemEntity, Serializable {

    @Override
    public int getItemType() {
        return 0;
    }
}
