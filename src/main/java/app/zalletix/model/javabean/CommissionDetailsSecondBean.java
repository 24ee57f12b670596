/*
 * A row type for the adapter library's multi-type lists. 00 is an octal literal equal to 0, so
 * every instance reports item type 0.
 */
package app.zalletix.model.javabean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class CommissionDetailsSecondBean implements Serializable,MultiItemEntity {

    @Override
    public int getItemType() {
        return 00;
    }

}
