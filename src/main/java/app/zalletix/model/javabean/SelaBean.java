/*
 * Field-less serializable list entry that always reports item type 0 to the adapter.
 */
package app.zalletix.model.javabean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class SelaBean implements Serializable, MultiItemEntity {

    @Override
    public int getItemType() {
        return 0;
    }
}
