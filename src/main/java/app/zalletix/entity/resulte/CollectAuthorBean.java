package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Does not implement Serializable, unlike the Active beans, so it cannot be placed in an Intent
 * as-is.
 */
public class CollectAuthorBean implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 0;
    }
}
