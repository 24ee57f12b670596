/*
 * Stateless list item that always reports item type 0 to a multi-type adapter.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

//店内搜索
public class SearchStoresBean implements MultiItemEntity ,Serializable{
    @Override
    public int getItemType() {
        return 0;
    }
}
