/*
 * Pairs one store's info with its list of commodity results and reports item type 0, so a
 * multi-type adapter can place it in a list. Both fields stay null until their setters run, so
 * readers must check them before use.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class SearchStoreGoodsBean implements MultiItemEntity ,Serializable{
    private List<CommodityQueryResultDtos> commodityQueryResultDtos;
    private StoreDtoInfo storeInfoDto;
    public StoreDtoInfo getStoreInfoDto() {
        return storeInfoDto;
    }

    public void setStoreInfoDto(StoreDtoInfo storeInfoDto) {
        this.storeInfoDto = storeInfoDto;
    }
    public List<CommodityQueryResultDtos> getCommodityQueryResultDtos() {
        return commodityQueryResultDtos;
    }

    public void setCommodityQueryResultDtos(List<CommodityQueryResultDtos> commodityQueryResultDtos) {
        this.commodityQueryResultDtos = commodityQueryResultDtos;
    }


    @Override
    public int getItemType() {
        // Fixed at 0, so every instance maps to the same adapter view type.
        return 0;
    }
}
