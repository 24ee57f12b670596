/*
 * Holds feature switches and display settings: gift-card, pet-card and balance toggles, the
 * gift-card exchange rule text, a price-description address, the self-pickup auto-cancel day
 * count, a category style number and a comment-list switch. Most fields have only getters, so
 * inside this class they are set only by reflection or field-based mapping. The nested Constants
 * class groups the allowed store category page style values.
 */
package app.zalletix.entity.resulte;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * project:部分配置
 */

public class ConfigVo {

    /**
     * isOpenGiftCard : true
     * giftCardExchangeRule : <p>zxczxczxc</p>
     */

    public static class Constants {

        /**
         * Source-retention marker annotation with no elements; the compiler drops it, so it has no
         * effect at run time.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface StoreClassifyStyleType {
        }

        /**
         * 店铺分类页面样式
         */
        public static final int STORE_CLASSIFY_FRAGMENT_STYLE_DEFAULT = 1;
        /**
         * Store category page style values: 1 is the default style and 2 the new one.
         */
        public static final int STORE_CLASSIFY_FRAGMENT_STYLE_NEW = 2;
    }


    /**
     * Read through isOpenGiftCard and written through setOpenGiftCard, with the "is" prefix
     * dropped in the setter name.
     */
    private boolean isOpenGiftCard;
    private String giftCardExchangeRule;
    /**
     * 是否开启价格说明
     */
    private String priceDescUrl;
    /**
     * 是否开启宠物卡
     */
    private boolean isOpenPetCard;
    /**
     * 是否开启宝宝余额
     */
    private boolean isOpenBalance;

    private int selfPickOrderCancelDays;//自提单自动取消天数
    private int categoryStyle;//分类样式
    private int openCommentStatus;//是否开启评价列表  0:未开启     1：开启

    public boolean isOpenGiftCard() {
        return isOpenGiftCard;
    }

    public void setOpenGiftCard(boolean openGiftCard) {
        isOpenGiftCard = openGiftCard;
    }

    public String getGiftCardExchangeRule() {
        return giftCardExchangeRule;
    }

    public int getCategoryStyle() {
        return categoryStyle;
    }

    public void setCategoryStyle(int categoryStyle) {
        this.categoryStyle = categoryStyle;
    }

    public String getPriceDescUrl() {
        return priceDescUrl;
    }

    public boolean isOpenPetCard() {
        return isOpenPetCard;
    }

    public boolean isOpenBalance() {
        return isOpenBalance;
    }

    /**
     * Returns the auto-cancel day count as an int, even though the name starts with "is".
     */
    public int isSelfPickOrderCancelDays() {
        return selfPickOrderCancelDays;
    }

    public int getOpenCommentStatus() {
        return openCommentStatus;
    }

    public void setOpenCommentStatus(int openCommentStatus) {
        this.openCommentStatus = openCommentStatus;
    }
}
