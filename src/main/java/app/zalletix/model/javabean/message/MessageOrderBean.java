/*
 * Serializable list item with no fields; getItemType always returns 0, so every instance shares
 * one view type.
 */
package app.zalletix.model.javabean.message;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 订单消息实体
 */
public class MessageOrderBean  implements Serializable, MultiItemEntity {

    @Override
    public int getItemType() {
        return 0;
    }

}
