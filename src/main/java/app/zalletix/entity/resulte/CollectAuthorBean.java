package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Does not implement Serializable, unlike the Active beans, so it cannot be placed in an Intent
 * as-is.
 */
public class CollectAuthorBean implements MultiItemEntity {
    /**
     * Whether the customer follows this author, kept here so a row's label follows its author and
     * not the recycled view.
     */
    private boolean followed;

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
