/*
 * Carries one cart group as decoded from a cart response: totals and labels as strings, a list of
 * valid partitions that each hold cart items and an optional promotion, a list of invalid entries,
 * and store delivery settings. The outer object moves between Android components as a Parcelable,
 * while every nested type travels inside it through Java serialization, because Parcel.writeValue
 * falls back to Serializable for them. Field order in writeToParcel and in the Parcel constructor
 * must stay identical, since a Parcel stores no field names. A few setters (positions, totals,
 * check flags, combination data) let code adjust a decoded cart in place.
 */
package app.zalletix.entity.resulte;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.List;

public class ShoppingCartBean implements Parcelable {
    private boolean canCheckout;
    private String cartGroup;
    private CheckedPriceVoBean checkedPriceVo;
    /**
     * Has a setter and is written to the Parcel with the other fields, so a value set before the
     * cart is passed on is still there on the receiving side.
     */
    private int currentPosition;
    private List<InvalidPartitionBean> invalidPartition;
    private String label;
    /**
     * savePrice and totalPrice are strings; their setters replace them as given, with no parsing
     * or formatting here.
     */
    private String savePrice;
    private String shippingInfoButtonText;
    private String shippingInfoDesc;
    private StoreDeliveryInfoBean storeDeliveryInfo;
    private String title;
    private String totalPrice;
    /**
     * Null when the source has no valid partitions, and it passes through the Parcel as null too,
     * so callers must check it before iterating.
     */
    private List<ShoppingCartBean.ValidPartitionBean> validPartition;

    public boolean isCanCheckout() {
        return canCheckout;
    }

    public String getCartGroup() {
        return cartGroup;
    }

    public CheckedPriceVoBean getCheckedPriceVo() {
        return checkedPriceVo;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public List<InvalidPartitionBean> getInvalidPartition() {
        return invalidPartition;
    }

    public void setInvalidPartition(List<InvalidPartitionBean> invalidPartition) {
        this.invalidPartition = invalidPartition;
    }

    public String getLabel() {
        return label;
    }

    public String getSavePrice() {
        return savePrice;
    }

    public void setSavePrice(String savePrice) {
        this.savePrice = savePrice;
    }

    public String getShippingInfoButtonText() {
        return shippingInfoButtonText;
    }

    public String getShippingInfoDesc() {
        return shippingInfoDesc;
    }

    public StoreDeliveryInfoBean getStoreDeliveryInfo() {
        return storeDeliveryInfo;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public List<ShoppingCartBean.ValidPartitionBean> getValidPartition() {
        return validPartition;
    }

    /**
     * Leaves every field at null, false or 0 for a deserializer or other code to fill.
     */
    public ShoppingCartBean() {
    }

    /**
     * Rebuilds the cart by reading fields in exactly the order writeToParcel wrote them; swapping,
     * dropping or inserting one read shifts every later field and corrupts the result or throws
     * during the read.
     */
    protected ShoppingCartBean(Parcel in) {
        // The boolean travels as one byte: writeToParcel stores 1 for true and 0 for false, and
        // any non-zero byte reads back as true.
        canCheckout = in.readByte() != 0;
        cartGroup = in.readString();
        // readValue reads the type tag that writeValue stored and, for these Serializable beans,
        // deserializes them with this class's loader; a null written by writeValue comes back as
        // null, so the cast also handles an absent value.
        checkedPriceVo = (CheckedPriceVoBean) in.readValue(ShoppingCartBean.class.getClassLoader());
        currentPosition = in.readInt();
        // The list comes back as a new list of newly deserialized items, not the sender's
        // instances, and the cast is unchecked, so element types are not verified at this point.
        invalidPartition = (List<InvalidPartitionBean>) in.readValue(ShoppingCartBean.class.getClassLoader());
        label = in.readString();
        savePrice = in.readString();
        shippingInfoButtonText = in.readString();
        shippingInfoDesc = in.readString();
        storeDeliveryInfo = (StoreDeliveryInfoBean) in.readValue(ShoppingCartBean.class.getClassLoader());
        title = in.readString();
        totalPrice = in.readString();
        // Last read, matching the last write; a new field has to be added to both methods at the
        // same position.
        validPartition = (List<ShoppingCartBean.ValidPartitionBean>) in.readValue(ShoppingCartBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here pairs with the read at the same step in the Parcel constructor; for
        // example, the single byte written first is the byte the constructor reads first into
        // canCheckout.
        dest.writeByte((byte) (canCheckout ? 1 : 0));
        dest.writeString(cartGroup);
        // writeValue accepts this object only because CheckedPriceVoBean is Serializable; a nested
        // type that is neither Parcelable nor Serializable makes writeValue throw at runtime.
        dest.writeValue(checkedPriceVo);
        dest.writeInt(currentPosition);
        // The list is written element by element through writeValue, so each InvalidPartitionBean
        // goes through Java serialization together with its invalidDetail and extraList.
        dest.writeValue(invalidPartition);
        dest.writeString(label);
        dest.writeString(savePrice);
        dest.writeString(shippingInfoButtonText);
        dest.writeString(shippingInfoDesc);
        dest.writeValue(storeDeliveryInfo);
        dest.writeString(title);
        dest.writeString(totalPrice);
        // Each ValidPartitionBean is serialized with its cart items, gifts, price maps and
        // promotions, so every class under it must stay Serializable for this write to succeed.
        dest.writeValue(validPartition);
    }

    @Override
    public int describeContents() {
        // Nothing written holds a file descriptor, so the contents flag is 0.
        return 0;
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild the object; without it, reading a
     * ShoppingCartBean from a Parcel fails.
     */
    public static final Creator<ShoppingCartBean> CREATOR = new Creator<ShoppingCartBean>() {
        @Override
        public ShoppingCartBean createFromParcel(Parcel in) {
            return new ShoppingCartBean(in);
        }

        @Override
        public ShoppingCartBean[] newArray(int size) {
            // Allocates an empty array of the requested size; the framework fills its slots.
            return new ShoppingCartBean[size];
        }
    };

    /**
     * Holds two amount strings with getters only, so a decoded value can't be changed through this
     * class.
     */
    public static class CheckedPriceVoBean implements Serializable {
        private String amount;
        private String vipDiscountPrice;

        public String getAmount() {
            return amount;
        }

        public String getVipDiscountPrice() {
            return vipDiscountPrice;
        }
    }

    /**
     * One entry of the invalid list. Most fields come from the source, while the setters for
     * combination data, layoutType, invalidDetail and extraList let code reshape entries after
     * decoding, such as turning one entry into a combination row.
     */
    public static class InvalidPartitionBean implements Serializable {
        private String combinationId;
        private String combinationName;
        private int combinationQuantity;
        private String commodityName;
        private InvalidDetailBean invalidDetail;
        private String itemId;
        /**
         * Plain int with a setter and no range check, so any value assigned is kept as is.
         */
        private int layoutType;
        private String picUrl;
        private int quantity;
        /**
         * Boxed, so a missing id stays null, while storeId is a primitive that reads as 0 when
         * absent.
         */
        private Integer storeCommodityId;
        private int storeId;
        // The members of a combination row, grouped by the cart's expired list.
        private List<InvalidPartitionBean> extraList;

        public List<InvalidPartitionBean> getExtraList() {
            return extraList;
        }

        public void setExtraList(List<InvalidPartitionBean> extraList) {
            this.extraList = extraList;
        }

        public String getCombinationId() {
            return combinationId;
        }

        public void setCombinationId(String combinationId) {
            this.combinationId = combinationId;
        }

        public String getCombinationName() {
            return combinationName;
        }

        public void setCombinationName(String combinationName) {
            this.combinationName = combinationName;
        }

        public int getCombinationQuantity() {
            return combinationQuantity;
        }

        public void setCombinationQuantity(int combinationQuantity) {
            this.combinationQuantity = combinationQuantity;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public InvalidDetailBean getInvalidDetail() {
            return invalidDetail;
        }

        public void setInvalidDetail(InvalidDetailBean invalidDetail) {
            this.invalidDetail = invalidDetail;
        }

        public String getItemId() {
            return itemId;
        }

        public int getLayoutType() {
            return layoutType;
        }

        public void setLayoutType(int layoutType) {
            this.layoutType = layoutType;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getQuantity() {
            return quantity;
        }

        public Integer getStoreCommodityId() {
            return storeCommodityId;
        }

        public int getStoreId() {
            return storeId;
        }

        /**
         * Pairs a free-text reason with an integer type; both have setters, so an entry's reason
         * can be replaced after decoding.
         */
        public static class InvalidDetailBean implements Serializable {
            private String invalidReason;
            private int invalidType;

            public String getInvalidReason() {
                return invalidReason;
            }

            public void setInvalidReason(String invalidReason) {
                this.invalidReason = invalidReason;
            }

            public int getInvalidType() {
                return invalidType;
            }

            public void setInvalidType(int invalidType) {
                this.invalidType = invalidType;
            }
        }
    }

    /**
     * Lists a store's delivery configurations; both getters return the stored references directly,
     * and configList is null when the source omits it.
     */
    public static class StoreDeliveryInfoBean implements Serializable {
        private List<ShoppingCartBean.StoreDeliveryInfoBean.ConfigList> configList;
        private String storeId;

        public List<ShoppingCartBean.StoreDeliveryInfoBean.ConfigList> getConfigList() {
            return configList;
        }

        public String getStoreId() {
            return storeId;
        }

        public static class ConfigList implements Serializable {
            private String configId;
            /**
             * Both amounts are strings, so any comparison with a cart total needs them parsed
             * first.
             */
            private String feeRequireAmount;
            private String requireAmount;
            /**
             * Primitive boolean, so it reads as false when the source omits it.
             */
            private boolean vipFreeBaseFreight;

            public String getConfigId() {
                return configId;
            }

            public String getFeeRequireAmount() {
                return feeRequireAmount;
            }

            public String getRequireAmount() {
                return requireAmount;
            }

            public boolean isVipFreeBaseFreight() {
                return vipFreeBaseFreight;
            }
        }
    }

    /**
     * A group of cart items sharing an optional promotion; getCartItems returns the stored list
     * itself, and setPromotion attaches or replaces the promotion after decoding.
     */
    public static class ValidPartitionBean implements Serializable {
        private List<ShoppingCartBean.ValidPartitionBean.CartItemsBean > cartItems;
        private PromotionBean promotion;

        public List<ShoppingCartBean.ValidPartitionBean.CartItemsBean > getCartItems() {
            return cartItems;
        }

        public PromotionBean getPromotion() {
            return promotion;
        }

        public void setPromotion(PromotionBean promotion) {
            this.promotion = promotion;
        }

        /**
         * One cart line. It mixes decoded data (prices, limits, tags, gifts, prompts) with fields
         * that have setters (positions, check flags, itemType, quantity and combination data),
         * which code can rewrite after decoding; every field, set or decoded, is kept when the
         * cart is serialized.
         */
        public static class CartItemsBean implements Serializable {
            private int activePosition;
            private CalculatePriceMapBean calculatePriceMap;
            /**
             * check and checked are separate fields with separate accessors; changing one leaves
             * the other untouched.
             */
            private boolean check;
            private boolean checked;
            private String combinationId;
            private int combinationLimitNum;
            private String combinationName;
            /**
             * Boxed, so an absent quantity is null and must be checked before unboxing, while the
             * neighbouring limit and remain counts are primitives that default to 0.
             */
            private Integer combinationQuantity;
            private int combinationRemainNum;
            private CombinePriceMap combinePriceMap;
            private String commodityId;
            private int commodityLimitBuyNum;
            private String commodityName;
            private List<CommodityTag> commodityTags;
            private int customerPurchasedNum;
            private List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean> giftDetailVos;
            /**
             * initPurchaseNum and initPurchasesNum are two distinct fields, and only
             * initPurchaseNum has a setter.
             */
            private int initPurchaseNum;
            private int initPurchasesNum;
            /**
             * Its getter is named isIsPromotion because the field name already starts with is.
             */
            private boolean isPromotion;
            private String itemId;
            private int itemType;
            /**
             * Defaults to 0 when the source omits it; nothing here relates it to quantity.
             */
            private int maxStock;
            private int parentPosition;
            private String picUrl;
            private PriceMapBean priceMap;
            private String promoteNum;
            private List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.PromotionInfosBean> promotionInfos;
            private int promotionLimitNum;
            /**
             * Uses PromotionBean, the same type ValidPartitionBean holds as promotion, and can be
             * replaced through setPromotionTitle.
             */
            private PromotionBean promotionTitle;
            private List<String> promptTexts;
            private int quantity;
            private String specDesc;
            /**
             * An Integer here while storeId is a String, so the two ids can't be compared or
             * swapped directly.
             */
            private Integer storeCommodityId;
            private String storeId;

            public int getActivePosition() {
                return activePosition;
            }

            public void setActivePosition(int activePosition) {
                this.activePosition = activePosition;
            }

            public CalculatePriceMapBean getCalculatePriceMap() {
                return calculatePriceMap;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public boolean isChecked() {
                return checked;
            }

            public String getCombinationId() {
                return combinationId;
            }

            public int getCombinationLimitNum() {
                return combinationLimitNum;
            }

            public String getCombinationName() {
                return combinationName;
            }

            public Integer getCombinationQuantity() {
                return combinationQuantity;
            }

            public int getCombinationRemainNum() {
                return combinationRemainNum;
            }

            public CombinePriceMap getCombinePriceMap() {
                return combinePriceMap;
            }

            public String getCommodityId() {
                return commodityId;
            }

            public int getCommodityLimitBuyNum() {
                return commodityLimitBuyNum;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public List<CommodityTag> getCommodityTags() {
                return commodityTags;
            }

            public int getCustomerPurchasedNum() {
                return customerPurchasedNum;
            }

            public List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean> getGiftDetailVos() {
                return giftDetailVos;
            }

            public int getInitPurchaseNum() {
                return initPurchaseNum;
            }

            public int getInitPurchasesNum() {
                return initPurchasesNum;
            }

            public boolean isIsPromotion() {
                return isPromotion;
            }

            public String getItemId() {
                return itemId;
            }

            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            // The cart builds a combination's title row from its first member.
            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public void setCombinationId(String combinationId) {
                this.combinationId = combinationId;
            }

            public void setCombinationName(String combinationName) {
                this.combinationName = combinationName;
            }

            public void setInitPurchaseNum(int initPurchaseNum) {
                this.initPurchaseNum = initPurchaseNum;
            }

            public void setCombinationLimitNum(int combinationLimitNum) {
                this.combinationLimitNum = combinationLimitNum;
            }

            public void setCombinationRemainNum(int combinationRemainNum) {
                this.combinationRemainNum = combinationRemainNum;
            }

            public void setCombinationQuantity(Integer combinationQuantity) {
                // Accepts null, which clears the boxed quantity.
                this.combinationQuantity = combinationQuantity;
            }

            public void setCombinePriceMap(CombinePriceMap combinePriceMap) {
                this.combinePriceMap = combinePriceMap;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public int getMaxStock() {
                return maxStock;
            }

            public int getParentPosition() {
                return parentPosition;
            }

            public void setParentPosition(int parentPosition) {
                this.parentPosition = parentPosition;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public PriceMapBean getPriceMap() {
                return priceMap;
            }

            public String getPromoteNum() {
                return promoteNum;
            }

            public List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.PromotionInfosBean> getPromotionInfos() {
                return promotionInfos;
            }

            public int getPromotionLimitNum() {
                return promotionLimitNum;
            }

            public PromotionBean getPromotionTitle() {
                return promotionTitle;
            }

            public void setPromotionTitle(PromotionBean promotionTitle) {
                this.promotionTitle = promotionTitle;
            }

            public List<String> getPromptTexts() {
                return promptTexts;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                // Stores the value as given; nothing here compares it with maxStock or the limit
                // fields.
                this.quantity = quantity;
            }

            public String getSpecDesc() {
                return specDesc;
            }

            public Integer getStoreCommodityId() {
                return storeCommodityId;
            }

            public String getStoreId() {
                return storeId;
            }

            /**
             * Same two-field shape as CombinePriceMap but a separate type, so one can't be
             * assigned to the other.
             */
            public static class CalculatePriceMapBean implements Serializable {
                private String finalPrice;
                private String sourcePrice;

                public String getFinalPrice() {
                    return finalPrice;
                }

                public String getSourcePrice() {
                    return sourcePrice;
                }
            }

            public static class CombinePriceMap implements Serializable {
                private String finalPrice;
                private String sourcePrice;

                public String getFinalPrice() {
                    return finalPrice;
                }

                public String getSourcePrice() {
                    return sourcePrice;
                }
            }

            /**
             * A gift attached to a cart line. Its giftType string is matched against the constants
             * below, and several display fields have setters so a gift's name, picture, spec,
             * amount and prices can be replaced after decoding.
             */
            public static class GiftBean implements Serializable {
                // giftType: a points commodity, a normal commodity, one waiting for stock.
                public static final String IS_POINTS_GIFT = "1";
                public static final String IS_NORMAL_GIFT = "2";
                public static final String IS_PENDING_INVENTORY_GIFT = "3";

                private String amount;
                /**
                 * An int code kept apart from giftType, which is a String; the two are never
                 * compared here.
                 */
                private int commodityType;
                private boolean effective;
                private String finalPrice;
                private String giftId;
                private String giftName;
                /**
                 * A String, so compare it with equals against the constants above rather than with
                 * ==.
                 */
                private String giftType;
                private String label;
                private String pictureUrl;
                private int quantity;
                private String skuSpec;
                private String sourcePrice;
                /**
                 * A String here, unlike the Integer storeCommodityId on CartItemsBean.
                 */
                private String storeCommodityId;

                public String getAmount() {
                    return amount;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }

                public int getCommodityType() {
                    return commodityType;
                }

                public boolean isEffective() {
                    return effective;
                }

                public void setEffective(boolean effective) {
                    this.effective = effective;
                }

                public String getFinalPrice() {
                    return finalPrice;
                }

                public void setFinalPrice(String finalPrice) {
                    this.finalPrice = finalPrice;
                }

                public String getGiftId() {
                    return giftId;
                }

                public String getGiftName() {
                    return giftName;
                }

                public void setGiftName(String giftName) {
                    this.giftName = giftName;
                }

                public String getGiftType() {
                    return giftType;
                }

                public String getLabel() {
                    return label;
                }

                public String getPictureUrl() {
                    return pictureUrl;
                }

                public void setPictureUrl(String pictureUrl) {
                    this.pictureUrl = pictureUrl;
                }

                public int getQuantity() {
                    return quantity;
                }

                public String getSkuSpec() {
                    return skuSpec;
                }

                public void setSkuSpec(String skuSpec) {
                    this.skuSpec = skuSpec;
                }

                public String getSourcePrice() {
                    return sourcePrice;
                }

                public void setSourcePrice(String sourcePrice) {
                    this.sourcePrice = sourcePrice;
                }

                public String getStoreCommodityId() {
                    return storeCommodityId;
                }
            }

            /**
             * Five price strings with getters only; each is null when the source omits it.
             */
            public static class PriceMapBean implements Serializable {
                private String normalPrice;
                private String platinumVipPrice;
                private String postedPrice;
                private String promotionPrice;
                private String salesPrice;

                public String getNormalPrice() {
                    return normalPrice;
                }

                public String getPlatinumVipPrice() {
                    return platinumVipPrice;
                }

                public String getPostedPrice() {
                    return postedPrice;
                }

                public String getPromotionPrice() {
                    return promotionPrice;
                }

                public String getSalesPrice() {
                    return salesPrice;
                }
            }

            /**
             * Read-only promotion details for one cart line; promotionId is a String here while
             * PromotionBean uses an int.
             */
            public static class PromotionInfosBean implements Serializable {
                private int cateLimitBuyNum;
                private String cornerLabel;
                private int limitBuyNum;
                /**
                 * Primitive booleans, so both read as false when the source omits them.
                 */
                private boolean multiplyCoupon;
                private boolean overLimitAvailable;
                private int promoteInitialPurchasesNum;
                private String promotionId;
                private String promotionTag;
                private int promotionType;
                private int status;

                public int getCateLimitBuyNum() {
                    return cateLimitBuyNum;
                }

                public String getCornerLabel() {
                    return cornerLabel;
                }

                public int getLimitBuyNum() {
                    return limitBuyNum;
                }

                public boolean isMultiplyCoupon() {
                    return multiplyCoupon;
                }

                public boolean isOverLimitAvailable() {
                    return overLimitAvailable;
                }

                public int getPromoteInitialPurchasesNum() {
                    return promoteInitialPurchasesNum;
                }

                public String getPromotionId() {
                    return promotionId;
                }

                public String getPromotionTag() {
                    return promotionTag;
                }

                public int getPromotionType() {
                    return promotionType;
                }

                public int getStatus() {
                    return status;
                }
            }
        }

        /**
         * Implements both Parcelable and Serializable: inside ValidPartitionBean and CartItemsBean
         * it travels by Java serialization with the enclosing object, while its own Parcel code
         * applies when it is written to a Parcel directly.
         */
        public static class PromotionBean implements Parcelable, Serializable {
            private String cornerLabel;
            private String promotionDesc;
            private int promotionId;
            private String promotionName;
            private int promotionType;

            public String getCornerLabel() {
                return cornerLabel;
            }

            public String getPromotionDesc() {
                return promotionDesc;
            }

            public int getPromotionId() {
                return promotionId;
            }

            public String getPromotionName() {
                return promotionName;
            }

            public int getPromotionType() {
                return promotionType;
            }

            public PromotionBean() {
            }

            /**
             * Reads the five fields in the order writeToParcel writes them: two strings, an int, a
             * string, an int; a mismatch shifts every later value.
             */
            protected PromotionBean(Parcel in) {
                cornerLabel = in.readString();
                promotionDesc = in.readString();
                promotionId = in.readInt();
                promotionName = in.readString();
                promotionType = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Each write pairs with the read at the same step in the Parcel constructor.
                dest.writeString(cornerLabel);
                dest.writeString(promotionDesc);
                dest.writeInt(promotionId);
                dest.writeString(promotionName);
                dest.writeInt(promotionType);
            }

            @Override
            public int describeContents() {
                // No file descriptors are written, so the flag is 0.
                return 0;
            }

            /**
             * Android finds this field by the name CREATOR to rebuild a PromotionBean from a
             * Parcel.
             */
            public static final Creator<PromotionBean> CREATOR = new Creator<PromotionBean>() {
                @Override
                public PromotionBean createFromParcel(Parcel in) {
                    return new PromotionBean(in);
                }

                @Override
                public PromotionBean[] newArray(int size) {
                    return new PromotionBean[size];
                }
            };
        }
    }
}
