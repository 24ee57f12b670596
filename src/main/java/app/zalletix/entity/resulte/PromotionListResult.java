/*
 * Wraps a list of promotion commodities that Gson decodes from a response. Each row carries the
 * commodity's ids, name, image, price strings, stock and a three-entry price map, and reports item
 * type 0 so a multi-type list treats every row alike. Nothing here sets a value after decoding.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class PromotionListResult implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** A row of the promotion pages' multi-type lists (one type, 0). */
    public static class ListBean implements Serializable, MultiItemEntity {
        private int commodityId;
        private String commodityImgUrl;
        private String commodityName;
        /**
         * cutAmount, discount, fullAmount and originPrice stay strings as received, so any
         * comparison or math has to parse them first.
         */
        private String cutAmount;
        private String discount;
        private String fullAmount;
        private String originPrice;
        /**
         * Null when the response has no priceMap object, so callers must check it before reading
         * its entries.
         */
        private PromotionListResult.ListBean.PriceMapBean priceMap;
        private int promotionStock;
        /**
         * Boxed, so an absent value stays null rather than becoming 0 as commodityId does;
         * unboxing a null here throws a NullPointerException.
         */
        private Integer storeCommodityId;
        private String storeId;

        @Override
        public int getItemType() {
            return 0;
        }

        public int getCommodityId() {
            return commodityId;
        }

        public String getCommodityImgUrl() {
            return commodityImgUrl;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getCutAmount() {
            return cutAmount;
        }

        public String getDiscount() {
            return discount;
        }

        public String getFullAmount() {
            return fullAmount;
        }

        public String getOriginPrice() {
            return originPrice;
        }

        public PromotionListResult.ListBean.PriceMapBean getPriceMap() {
            return priceMap;
        }

        public int getPromotionStock() {
            return promotionStock;
        }

        public Integer getStoreCommodityId() {
            return storeCommodityId;
        }

        public String getStoreId() {
            return storeId;
        }

        public static class PriceMapBean implements Serializable {

            @SerializedName("1")
            private String _$1;

            @SerializedName("2")
            private String _$2;

            @SerializedName("3")
            private String _$3;

            public String get_$1() {
                return _$1;
            }

            public String get_$2() {
                return _$2;
            }

            public String get_$3() {
                return _$3;
            }
        }
    }
}
