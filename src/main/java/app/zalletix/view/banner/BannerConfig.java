/*
 * Serializable bag of banner settings whose defaults apply on construction: autoplay on, a delay
 * of 3000, indicator gravity 7 and style 1. Setters store values as given, with no range checks.
 */
package app.zalletix.view.banner;

import java.io.Serializable;
import java.util.List;

public class BannerConfig implements Serializable {
    /**
     * banner的图片地址列表
     */
    private List<String> imageUrls;
    /**
     * 是否开启自动轮播
     */
    private boolean isAutoPlay = true;
    /**
     * 自动切换的时间
     */
    private int delayTime = 3000;
    /**
     * 指示器所在的位置
     */
    private int indicatorGravity = 7;
    /**
     * banner样式，默认1
     */
    private int bannerStyle = 1;

    /**
     * Null until setImageUrls is called; the setter keeps the caller's list reference, so later
     * changes to that list show here.
     */
    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public boolean isAutoPlay() {
        return isAutoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public int getIndicatorGravity() {
        return indicatorGravity;
    }

    public void setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
    }

    public int getBannerStyle() {
        return bannerStyle;
    }

    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
    }
}
