package app.zalletix.model.javabean.me;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * List item without fields; getItemType always returns 0, giving one view type.
 */
public class CollectAuthorBean  implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 0;
    }

}
