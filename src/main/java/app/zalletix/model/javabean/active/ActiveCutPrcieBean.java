/*
 * Serializable list item with no fields; getItemType always returns 0, so all instances share one
 * view type.
 */
package app.zalletix.model.javabean.active;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ActiveCutPrcieBean  implements Serializable, MultiItemEntity {

    @Override
    public int getItemType() {
        return 0;
    }

}
