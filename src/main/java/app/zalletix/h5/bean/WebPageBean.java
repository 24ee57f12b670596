/*
 * Serializable value object describing one web page to open: its URL, title, id, POST payload,
 * order id, a numeric page type and several boolean flags. WebPageHandlePresenter fills one and
 * sends it as an Intent extra. WebPageFilterPresenter reads its page type to choose the window
 * mode and the back and refresh behaviour.
 */
package app.zalletix.h5.bean;

import java.io.Serializable;

/**
 * Serializable lets the whole bean travel as a single Intent extra, so any field added here must
 * itself be serializable or be marked transient.
 */
public class WebPageBean implements Serializable{
    private String webPageUrl;
    private String title;
    private String id;
    private String postKeyValue;
    private String filterPageUrl;
    private String easyPayOrderId;
    /**
     * Zero unless set, and WebPageModelWork leaves it at zero. The filter presenter compares it
     * only against WEB_PAGE_OTHERS (26), so a bean left at 0 gets a portrait, non-fullscreen
     * window with back handling.
     */
    private int webPageType;
    private boolean isPost;
    private boolean isStorePage;
    private boolean isSharePage;
    private boolean isIvBack;
    private boolean isStore;

    public boolean isIvBack() {
        return isIvBack;
    }

    /**
     * Bean-style naming: the field keeps its is prefix, but the setter drops it, so the property
     * reads as ivBack.
     */
    public void setIvBack(boolean ivBack) {
        isIvBack = ivBack;
    }

    public boolean isPost() {
        return isPost;
    }

    public void setPost(boolean post) {
        isPost = post;
    }

    public String getPostKeyValue() {
        return postKeyValue;
    }

    public void setPostKeyValue(String postKeyValue) {
        this.postKeyValue = postKeyValue;
    }

    public boolean isStorePage() {
        return isStorePage;
    }

    public void setStorePage(boolean storePage) {
        isStorePage = storePage;
    }

    public String getFilterPageUrl() {
        return filterPageUrl;
    }

    public boolean isSharePage() {
        return isSharePage;
    }

    public void setSharePage(boolean sharePage) {
        isSharePage = sharePage;
    }

    public void setFilterPageUrl(String filterPageUrl) {
        this.filterPageUrl = filterPageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    /**
     * 其他 web 页面
     */
    public static final int WEB_PAGE_OTHERS = 26;
    /**
     * e-water 订单列表
     */
    public static final int WEB_E_WATER_ORDER_LIST = 39;

    public int getWebPageType() {
        return webPageType;
    }

    public boolean isStore() {
        return isStore;
    }

    public void setStore(boolean store) {
        isStore = store;
    }

    public void setWebPageType(int webPageType) {
        this.webPageType = webPageType;
    }

    public String getWebPageUrl() {
        return webPageUrl;
    }

    public void setWebPageUrl(String webPageUrl) {
        this.webPageUrl = webPageUrl;
    }

    public String getEasyPayOrderId() {
        return easyPayOrderId;
    }

    public void setEasyPayOrderId(String easyPayOrderId) {
        this.easyPayOrderId = easyPayOrderId;
    }
}
