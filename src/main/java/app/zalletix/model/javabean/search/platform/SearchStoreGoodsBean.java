/*
 * Pairs one store's info with the list of its commodity query results as one serializable,
 * multi-item list entry. Its item type is always 0.
 */
package app.zalletix.model.javabean.search.platform;

import app.zalletix.entity.resulte.CommodityQueryResultDtos;
import app.zalletix.entity.resulte.StoreDtoInfo;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class SearchStoreGoodsBean implements Serializable, MultiItemEntity {

    private StoreDtoInfo storeInfoDto;
    private List<CommodityQueryResultDtos> commodityQueryResultDtos;

    public StoreDtoInfo getStoreInfoDto() {
        return storeInfoDto;
    }

    public void setStoreInfoDto(StoreDtoInfo storeInfoDto) {
        this.storeInfoDto = storeInfoDto;
    }

    /**
     * Returns the same list reference that was set, or null until setCommodityQueryResultDtos is
     * called.
     */
    public List<CommodityQueryResultDtos> getCommodityQueryResultDtos() {
        return commodityQueryResultDtos;
    }

    public void setCommodityQueryResultDtos(List<CommodityQueryResultDtos> commodityQueryResultDtos) {
        this.commodityQueryResultDtos = commodityQueryResultDtos;
    }

    /**
     * Every instance reports item type 0, so an adapter that maps item types to layouts treats all
     * of these as one kind.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
