/*
 * Maps Gson keys onto share settings; shareUrl is read from the key "shareImgUrl", not from its
 * own name.
 */
package app.zalletix.entity.resulte;

import com.google.gson.annotations.SerializedName;

public class ShareConfig {
    @SerializedName("shareContent")
    private String shareContent;
    @SerializedName("shareImgUrl")
    private String shareUrl;

    /**
     * Has no annotation, so Gson matches it by its field name unless a naming policy is set.
     */
    private String miniPath;
    /**
     * A boxed Boolean that stays null when absent, so unboxing it to boolean throws.
     */
    @SerializedName("showShopCart")
    private Boolean showShopCart;

    public void setMiniPath(String miniPath) {
        this.miniPath = miniPath;
    }

    public String getMiniPath() {
        return miniPath;
    }

    public Boolean getShowShopCart() {
        return showShopCart;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }


    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Leaves out miniPath and showShopCart.
     */
    @Override
    public String toString() {
        return "ShareConfig{" +
                "shareContent='" + shareContent + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                '}';
    }
}
