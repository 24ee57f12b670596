/*
 * Refund-detail item that the adapter library can list through its MultiItemEntity interface.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 退款详情
 */

public class RefundDetailsBean implements MultiItemEntity, Serializable {

    /**
     * Always returns 0, so every instance maps to the same adapter view type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
