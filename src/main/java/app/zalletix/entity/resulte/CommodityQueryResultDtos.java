/*
 * Holds one store goods entry: name, image URL, sold quantity as a String, an Integer id and a
 * nested pair of SKU prices.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/** A store's goods row in the store search results (SearchStoresHotProductAdapter's one item type, 0). */
public class CommodityQueryResultDtos implements Serializable, MultiItemEntity {
    private String commodityName;
    private String commodityUrl;
    private String soldQuantity;
    /**
     * A boxed Integer, so it can be null; unboxing it into an int throws NullPointerException.
     */
    private Integer storeCommodityId;
    /**
     * Can be null, so check it before calling getFinalPrice or getOriginPrice.
     */
    private StoreCommoditySkuDtoBean storeCommoditySkuDto;

    public String getCommodityName() {
        return commodityName;
    }

    public String getCommodityUrl() {
        return commodityUrl;
    }

    public String getSoldQuantity() {
        return soldQuantity;
    }

    public Integer getStoreCommodityId() {
        return storeCommodityId;
    }

    public StoreCommoditySkuDtoBean getStoreCommoditySkuDto() {
        return storeCommoditySkuDto;
    }

    public static class StoreCommoditySkuDtoBean implements Serializable {
        private String finalPrice;
        private String originPrice;

        public String getFinalPrice() {
            return finalPrice;
        }

        public String getOriginPrice() {
            return originPrice;
        }
    }

    @Override
    public int getItemType() {
        // A constant, so every instance takes the same layout, and no field can change it.
        return 0;
    }
}
