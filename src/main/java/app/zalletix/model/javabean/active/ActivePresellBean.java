/*
 * Serializable list item without fields; getItemType always returns 0, so every instance maps to
 * one view type.
 */
package app.zalletix.model.javabean.active;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ActivePresellBean  implements Serializable, MultiItemEntity {

    @Override
    public int getItemType() {
        return 0;
    }

}
