/*
 * Empty serializable list entity whose getItemType always returns 0 for a multi-type adapter.
 */
package app.zalletix.model.javabean.store;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ShopDetailsBean implements Serializable, MultiItemEntity {

    @Override
    public int getItemType() {
        return 0;
    }
}
