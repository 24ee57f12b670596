/*
 * Holds a decoration module's display settings: size, title, show type, colors for the background
 * and the anchor tabs, link information, flags for stock, sales count and commission, and a tag
 * list. Several color getters fall back to fixed hex strings when the stored value is empty, so
 * views get a usable color. getBackgroundColor prefers backgroundColor, then defaultBg, and
 * getBackgroundColorInt turns that result into an Android color int. The non-static inner classes
 * LookMoreLinkInfo, SecondExtend and TitleInfo hold the "look more" link and the title image size,
 * reached through getExtend().getTitleImgInfo().
 */
package app.zalletix.entity.resulte;

import android.graphics.Color;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class DecorationExtendEntity {
    private int module_width;
    private int module_height;
    private String title;
    private String showType;
    private String backgroundColor;
    private String backgroundUrl;
    private String anchorBackgroundColor;
    /**
     * The subAnchor color getters have no fallback and return the stored value, which may be null.
     * Only the anchor getters supply defaults.
     */
    private String subAnchorCheckedBackgroundColor;
    private String anchorCheckedTextColor;
    private String subAnchorCheckedTextColor;
    private String anchorTextColor;
    private String subAnchorTextColor;
    private int activeType;
    private String color;
    private LookMoreLinkInfo lookMoreLinkInfo;

    private boolean showAnchor;
    private boolean showShoppingCart;
    /**
     * Nested settings reached through getExtend(); the title image width and height sit one level
     * deeper in TitleInfo.
     */
    private SecondExtend extend;
    private boolean isSelf;
    private String lookMoreImgUrl;
    private String priceTagImgUrl;
    private String cornerLabelImgUrl;

    /**
     * Default text color; it stays in place until the field is overwritten, and no setter is
     * declared for it.
     */
    private String textColor = "#333333";

    public String getTextColor() {
        return textColor;
    }

    public String getShowType() {
        return showType;
    }

    public String getTitle() {
        return title;
    }

    public LookMoreLinkInfo getLookMoreLinkInfo() {
        return lookMoreLinkInfo;
    }

    /**
     * Link type number and link value for the "look more" entry; both are read-only.
     */
    public class LookMoreLinkInfo implements Serializable {
        private int linkType;
        private String linkValue;

        public int getLinkType() {
            return linkType;
        }

        public String getLinkValue() {
            return linkValue;
        }
    }

    public String getLookMoreImgUrl() {
        return lookMoreImgUrl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    /**
     * Wraps a TitleInfo so the title image size sits under a separate extend object.
     */
    public class SecondExtend {
        private TitleInfo titleImgInfo;

        public TitleInfo getTitleImgInfo() {
            return titleImgInfo;
        }
    }

    public class TitleInfo {
        private int width;
        private int height;

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }


    public int getActiveType() {
        return activeType;
    }

    public String getAnchorBackgroundColor() {

        // An empty or null value gives "#f2f2f2", so the anchor bar always has a color.
        if (TextUtils.isEmpty(anchorBackgroundColor)) {
            return "#f2f2f2";
        }
        return anchorBackgroundColor;
    }


    public void setModule_height(int module_height) {
        this.module_height = module_height;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setAnchorBackgroundColor(String anchorBackgroundColor) {
        this.anchorBackgroundColor = anchorBackgroundColor;
    }

    public String getSubAnchorCheckedBackgroundColor() {
        return subAnchorCheckedBackgroundColor;
    }

    public void setSubAnchorCheckedBackgroundColor(String subAnchorCheckedBackgroundColor) {
        this.subAnchorCheckedBackgroundColor = subAnchorCheckedBackgroundColor;
    }

    public String getAnchorCheckedTextColor() {
        // An empty value gives "#333333", the same as the default text color.
        if (TextUtils.isEmpty(anchorCheckedTextColor)) {
            return "#333333";
        }
        return anchorCheckedTextColor;
    }

    public void setAnchorCheckedTextColor(String anchorCheckedTextColor) {
        this.anchorCheckedTextColor = anchorCheckedTextColor;
    }

    public String getSubAnchorCheckedTextColor() {
        return subAnchorCheckedTextColor;
    }

    public void setSubAnchorCheckedTextColor(String subAnchorCheckedTextColor) {
        this.subAnchorCheckedTextColor = subAnchorCheckedTextColor;
    }

    public String getAnchorTextColor() {
        // An empty value gives "#666666", a lighter gray than the checked text color.
        if (TextUtils.isEmpty(anchorTextColor)) {
            return "#666666";
        }
        return anchorTextColor;
    }

    public void setAnchorTextColor(String anchorTextColor) {
        this.anchorTextColor = anchorTextColor;
    }

    public String getSubAnchorTextColor() {
        return subAnchorTextColor;
    }

    public void setSubAnchorTextColor(String subAnchorTextColor) {
        this.subAnchorTextColor = subAnchorTextColor;
    }

    public void setShowSaleCount(boolean showSaleCount) {
        this.showSaleCount = showSaleCount;
    }

    public void setShowStock(boolean showStock) {
        this.showStock = showStock;
    }

    public String getPriceTagImgUrl() {
        return priceTagImgUrl;
    }

    public String getCornerLabelImgUrl() {
        return cornerLabelImgUrl;
    }

    public void setTagList(List<ExtendTagEntity> tagList) {
        this.tagList = tagList;
    }

    /**
     * Declared after its setter; field order does not matter here. The list may be null unless it
     * is set.
     */
    private List<ExtendTagEntity> tagList;

    public List<ExtendTagEntity> getTagList() {
        return tagList;
    }


    /**
     * Stock and sales count are hidden by default, and member commission is shown by default.
     */
    private boolean showStock = false;
    private boolean showSaleCount = false;
    private boolean showMembersCommission = true;

    public boolean isShowStock() {
        return showStock;
    }

    public boolean isShowSaleCount() {
        return showSaleCount;
    }

    public boolean isShowMembersCommission() {
        return showMembersCommission;
    }

    /**
     * Fallback background used by getBackgroundColor when backgroundColor is empty.
     */
    private String defaultBg = "#f5f5f5";

    public void setDefaultBg(String defaultBg) {
        // An empty argument is ignored so the current fallback stays in place. Example:
        // setDefaultBg("") keeps "#f5f5f5", while setDefaultBg("#ffffff") replaces it.
        if (TextUtils.isEmpty(defaultBg)) {
            return;
        }
        this.defaultBg = defaultBg;
    }

    public String getBackgroundColor() {
        // Example: if backgroundColor is null and setDefaultBg was never called, the result is
        // "#f5f5f5". If backgroundColor is "#000000", that value wins over defaultBg.
        if (TextUtils.isEmpty(backgroundColor)) {
            return defaultBg;
        }
        return backgroundColor;
    }

    public int getBackgroundColorInt() {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. Example:
        // "#f5f5f5" becomes 0xFFF5F5F5, with full alpha added.
        return Color.parseColor(getBackgroundColor());
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isShowAnchor() {
        return showAnchor;
    }

    public boolean isShowShoppingCart() {
        return showShoppingCart;
    }


    public SecondExtend getExtend() {
        return extend;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public int getModule_width() {
        return module_width;
    }

    public int getModule_height() {
        return module_height;
    }


}
