/*
 * Mutable holder for one share's content, which ShareCenter passes to the share engines. When the
 * WeChat image path succeeds, ShareCenter writes the generated image URL into imageDesc and
 * empties targetUrl, title and content on this same object.
 */
package app.draleria.umengcenter.share;

import java.util.ArrayList;
import java.util.List;

public class ShareBean {
    //标题
    private String title;
    //标题描述
    private String content;
    //分享链接
    private String targetUrl;
    //是否是分享View视图布局
    private boolean viewToBitmap;
    private String imageDesc;
    private String shareCommission;
    /**
     * A non-null callback makes ShareCenter render an image first for WEIXIN and WEIXIN_CIRCLE.
     * ShareCenter decides this from this field, not from viewToBitmap.
     */
    private ViewToBitmapCallback viewToBitmapCallback;
    //分享默认的图片
    private int defaultPicResId;
    //附加数据
    private List<Object> extras;
    //分享朋友圈是否展示标题和内容
    private boolean reserveCircleText;

    public boolean isReserveCircleText() {
        return reserveCircleText;
    }

    public void setReserveCircleText(boolean reserveCircleText) {
        this.reserveCircleText = reserveCircleText;
    }

    public String getShareCommission() {
        return shareCommission;
    }

    public void setShareCommission(String shareCommission) {
        this.shareCommission = shareCommission;
    }

    public ViewToBitmapCallback getViewToBitmapCallback() {
        return viewToBitmapCallback;
    }

    public void setViewToBitmapCallback(ViewToBitmapCallback viewToBitmapCallback) {
        this.viewToBitmapCallback = viewToBitmapCallback;
    }


    /**
     * Returns null until the first setExtra, and afterwards the live list itself, so changes made
     * through it affect the bean.
     */
    public List<Object> getExtra() {
        return extras;
    }

    /**
     * 追加一项附加数据
     */
    public void setExtra(Object extra) {

        // The list is created on first use. Each call appends rather than replaces; for example,
        // two calls leave a list of two items in call order.
        if (extras == null) {
            extras = new ArrayList<>();
        }
        extras.add(extra);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public boolean isViewToBitmap() {
        return viewToBitmap;
    }

    public void setViewToBitmap(boolean viewToBitmap) {
        this.viewToBitmap = viewToBitmap;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getImageDesc() {
        return imageDesc;
    }

    public void setImageDesc(String imageDesc) {
        this.imageDesc = imageDesc;
    }

    public int getDefaultPicResId() {
        return defaultPicResId;
    }

    public void setDefaultPicResId(int defaultPicResId) {
        this.defaultPicResId = defaultPicResId;
    }

    @Override
    public String toString() {
        // A null field prints as "null" under String.format.
        String shareBeanMsg = "title:%s;content:%s;targetUrl:%s;imageDesc:%s";
        return String.format(shareBeanMsg, title, content, targetUrl, imageDesc);
    }
}
