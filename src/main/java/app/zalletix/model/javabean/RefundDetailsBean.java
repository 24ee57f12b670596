/*
 * A Serializable list row that holds no data and always reports adapter item type 0.
 */
package app.zalletix.model.javabean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class RefundDetailsBean implements Serializable,MultiItemEntity{

    @Override
    public int getItemType() {
        return 0;
    }

}
