/*
 * Field-less serializable list entry whose only behaviour is returning item type 0.
 */
package app.zalletix.model.javabean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ServiceCenterBean implements Serializable, MultiItemEntity {

    @Override
    public int getItemType() {
        return 0;
    }
}
