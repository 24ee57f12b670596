/*
 * Models one store commodity as parsed from a response. It carries ids, name, URL, shelf and SKU
 * flags, sharing earnings and a sales count. It also holds an optional promotion block and a SKU
 * block with stock, prices, limits, a per-level price map and full-cut and full-present rules. The
 * outer class and StoreCommoditySkuDtoBean have no getters, so inside this class their fields
 * surface only in toString. The toString methods chain: the outer one prints the promotion and SKU
 * blocks, and the SKU block prints its price map and both rule blocks.
 */
package app.zalletix.entity.resulte;

import com.google.gson.annotations.SerializedName;

public class CommoditiesEntity {

    private int storeId;
    private int commodityId;
    private int storeCommodityId;
    private String commodityName;
    private String commodityUrl;
    private boolean isShelf;
    private boolean isOpenSku;
    private String sharingEarnings;
    /**
     * Gson matches the JSON key to the field name exactly as spelled here. Renaming this field
     * would stop promotion data from being read unless a SerializedName annotation keeps the old
     * key.
     */
    private PromotionInfo promotioinInfo;
    private StoreCommoditySkuDtoBean storeCommoditySkuDto;
    private boolean addcart;
    private int salesNum;


    /**
     * Static nested, so Gson can build it without an enclosing CommoditiesEntity. It has getters
     * but no setters, so its values come only from parsing. Times, group counts and discount are
     * strings; promotionType and the three ids are ints that read 0 when absent.
     */
    public static class PromotionInfo{

        private String promotionId;

        private String promotionCommodityId;

        private int promotionType;

        private String promotionTag;

        private String promotionTarget;

        private String remindTime;

        private String promotionStartTime;

        private String promotionEndTime;

        private String serverTime;

        /**
         * groupNeedNum and groupAllNum are strings, so any arithmetic on them, such as 3 minus 2
         * left to join, needs both parsed to numbers first.
         */
        private String groupNeedNum;

        private String groupAllNum;

        /**
         * 如果是预售，那么代表预计发货时间
         */
        private String deliverGoodsStartTime;

        private String discount;

        private String useRange;

        private int commodityId;

        private int storeCommodityId;

        private int commoditySkuId;

        public String getPromotionId() {
            return promotionId;
        }

        public String getPromotionCommodityId() {
            return promotionCommodityId;
        }

        public int getPromotionType() {
            return promotionType;
        }

        public String getPromotionTag() {
            return promotionTag;
        }

        public String getPromotionTarget() {
            return promotionTarget;
        }

        public String getRemindTime() {
            return remindTime;
        }

        public String getPromotionStartTime() {
            return promotionStartTime;
        }

        public String getPromotionEndTime() {
            return promotionEndTime;
        }

        public String getServerTime() {
            return serverTime;
        }

        public String getGroupNeedNum() {
            return groupNeedNum;
        }

        public String getGroupAllNum() {
            return groupAllNum;
        }

        public String getDeliverGoodsStartTime() {
            return deliverGoodsStartTime;
        }

        public String getDiscount() {
            return discount;
        }

        public String getUseRange() {
            return useRange;
        }

        public int getCommodityId() {
            return commodityId;
        }

        public int getStoreCommodityId() {
            return storeCommodityId;
        }

        public int getCommoditySkuId() {
            return commoditySkuId;
        }

        /**
         * Quotes string fields and leaves ints bare. A missing string therefore prints as 'null'
         * inside quotes, while a missing int prints as 0.
         */
        @Override
        public String toString() {
            return "PromotionInfo{" +
                    "promotionId='" + promotionId + '\'' +
                    ", promotionCommodityId='" + promotionCommodityId + '\'' +
                    ", promotionType=" + promotionType +
                    ", promotionTag='" + promotionTag + '\'' +
                    ", promotionTarget='" + promotionTarget + '\'' +
                    ", remindTime='" + remindTime + '\'' +
                    ", promotionStartTime='" + promotionStartTime + '\'' +
                    ", promotionEndTime='" + promotionEndTime + '\'' +
                    ", serverTime='" + serverTime + '\'' +
                    ", groupNeedNum='" + groupNeedNum + '\'' +
                    ", groupAllNum='" + groupAllNum + '\'' +
                    ", deliverGoodsStartTime='" + deliverGoodsStartTime + '\'' +
                    ", discount='" + discount + '\'' +
                    ", useRange='" + useRange + '\'' +
                    ", commodityId=" + commodityId +
                    ", storeCommodityId=" + storeCommodityId +
                    ", commoditySkuId=" + commoditySkuId +
                    '}';
        }
    }

    /**
     * Its storeCommodityId is a String, while the outer entity, PromotionInfo and FullDtoModel
     * hold it as an int. Matching them needs a conversion, for example "42" to 42.
     */
    public static class StoreCommoditySkuDtoBean {

        private String storeCommodityId;
        private int stock;
        private String originPrice;
        private String finalPrice;
        private String promotionStock;
        /**
         * A SKU-level discount that is separate from PromotionInfo.discount. Both are parsed on
         * their own, and nothing here reconciles them.
         */
        private String discount;

        private PriceMapBean priceMap;
        private boolean isPromotion;
        private String soldQuantity;
        private String limitCommodityNum;
        private String limitBuyNum;

        private FullDtoModel fullCutDto;            /*满减 */
        private FullDtoModel fullPresentDto;            /*满赠 */

        /**
         * Nested blocks are joined by string concatenation, so a null fullCutDto, fullPresentDto
         * or priceMap prints as "null" instead of throwing.
         */
        @Override
        public String toString() {
            return "StoreCommoditySkuDtoBean{" +
                    "storeCommodityId='" + storeCommodityId + '\'' +
                    ", soldQuantity='" + soldQuantity + '\'' +
                    ", stock=" + stock +
                    ", originPrice='" + originPrice + '\'' +
                    ", finalPrice='" + finalPrice + '\'' +
                    ", limitBuyNum='" + limitBuyNum + '\'' +
                    ", limitCommodityNum='" + limitCommodityNum + '\'' +
                    ", promotionStock='" + promotionStock + '\'' +
                    ", discount='" + discount + '\'' +
                    ", priceMap=" + priceMap +
                    ", isPromotion=" + isPromotion +
                    ", fullCutDto=" + fullCutDto +
                    ", fullPresentDto=" + fullPresentDto +
                    '}';
        }
    }

    /**
     * One type backs both fullCutDto and fullPresentDto. Any int amount the response omits stays
     * 0, so callers cannot tell a missing cutAmount or presentAmount from a zero one. originPrice
     * is the only string here.
     */
    public static class FullDtoModel {
        private int storeCommodityId;
        private int commoditySkuId;
        private int fullAmount;
        private int cutAmount;
        private int presentAmount;
        private String originPrice;
        private int limitBuyNum;

        public int getStoreCommodityId() {
            return storeCommodityId;
        }

        public int getCommoditySkuId() {
            return commoditySkuId;
        }

        public int getFullAmount() {
            return fullAmount;
        }

        public int getCutAmount() {
            return cutAmount;
        }

        public int getPresentAmount() {
            return presentAmount;
        }

        public String getOriginPrice() {
            return originPrice;
        }

        public int getLimitBuyNum() {
            return limitBuyNum;
        }

        @Override
        public String toString() {
            return "FullDtoModel{" +
                    "storeCommodityId=" + storeCommodityId +
                    ", commoditySkuId=" + commoditySkuId +
                    ", fullAmount=" + fullAmount +
                    ", cutAmount=" + cutAmount +
                    ", presentAmount=" + presentAmount +
                    ", originPrice='" + originPrice + '\'' +
                    ", limitBuyNum=" + limitBuyNum +
                    '}';
        }
    }

    /**
     * Gson maps the JSON keys "1", "2" and "3" to the three level prices and ignores any other
     * key. The class has no getters and no toString, so the SKU toString prints it in Object's
     * default class-name-and-hash form.
     */
    public static class PriceMapBean {

        /**
         * 一级
         */
        @SerializedName("1")

        private String nomalPrice;

        /**
         * 二级
         */
        @SerializedName("2")

        private String platinumPrice;

        /**
         * 三级
         */
        @SerializedName("3")
        private String blackGoldPrice;

    }

    /**
     * Prints the promotion and SKU blocks through their own toString. A null block prints as
     * "null" instead of throwing.
     */
    @Override
    public String toString() {
        return "CommoditiesEntity{" +
                "storeId=" + storeId +
                ", commodityId=" + commodityId +
                ", storeCommodityId=" + storeCommodityId +
                ", commodityName='" + commodityName + '\'' +
                ", commodityUrl='" + commodityUrl + '\'' +
                ", isShelf=" + isShelf +
                ", isOpenSku=" + isOpenSku +
                ", sharingEarnings='" + sharingEarnings + '\'' +
                ", promotioinInfo=" + promotioinInfo +
                ", storeCommoditySkuDto=" + storeCommoditySkuDto +
                ", addcart=" + addcart +
                ", salesNum=" + salesNum +
                '}';
    }
}
