package app.zalletix.entity.resulte;

import java.io.Serializable;

public class CommodityQueryResultDtos implements Serializable {
    private String commodityName;
    private String commodityUrl;
    private String soldQuantity;
    private Integer storeCommodityId;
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
}
