/*
 * Fieldless serializable list item; getItemType always returns 0, giving all instances one adapter
 * view type.
 */
package app.zalletix.model.javabean.message;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MessageSystemBean  implements Serializable, MultiItemEntity {

    @Override
    public int getItemType() {
        return 0;
    }

}
