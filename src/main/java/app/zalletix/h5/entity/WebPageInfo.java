/*
 * Holds the settings for opening one web page: URL, a second filter URL, title, page type, id,
 * order id, a POST flag with its body string, and several display flags. It implements
 * Serializable so a filled instance can travel as an Intent extra; WebPageLauncher puts it under
 * "WEB_PAGE_BEAN" when starting QQWWebViewActivity. Every field is read and written only through a
 * plain getter and setter with no checks, so a field never set keeps its Java default: null for
 * strings, 0 for the type and false for flags.
 */
package app.zalletix.h5.entity;

import java.io.Serializable;

public class WebPageInfo implements Serializable {

    /**
     * The one page type for which WebPagePresenter.isNavigable returns false.
     */
    public static final int WEB_PAGE_OTHERS = 26;
    public static final int WEB_E_WATER_ORDER_LIST = 39;

    //标题
    private String title;
    //网址
    private String webPageUrl;
    private String filterPageUrl;
    /**
     * Stays 0 when never set, which matches neither declared constant, so an unset type counts as
     * navigable.
     */
    private int webPageType;
    //id
    private String id;
    private boolean isStore;
    private String easyPayOrderId;
    /**
     * Set independently of postKeyValue; nothing here ties the flag to the presence of a body.
     */
    private boolean isPost;
    private String postKeyValue;

    private boolean isStorePage;
    private boolean isSharePage;
    //返回按钮
    private boolean isIvBack;

    public boolean isIvBack() {
        return isIvBack;
    }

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
