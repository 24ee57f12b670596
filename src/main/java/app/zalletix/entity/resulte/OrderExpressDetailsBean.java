/*
 * Empty serializable list entry; getItemType always returns 0, so it renders as type 0.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class OrderExpressDetailsBean implements MultiItemEntity, Serializable {

    @Override
    public int getItemType() {
        return 0;
    }


}
