/*
 * Holds the settings for one image banner: a list of image URLs plus autoplay, delay, indicator
 * gravity and style values, each read and written through its own getter and setter. The defaults
 * are autoplay on, a delay of 3000, gravity 7 and style 1.
 */
package app.zalletix.view.model;

import java.util.List;

public class BannerModel {
    /**
     * Stays null until setImageUrls runs; the setter keeps the list object it is given rather than
     * copying it.
     */
    private List<String> imageUrls;
    private boolean isAutoPlay = true;
    private int delayTime = 3000;
    private int indicatorGravity = 7;
    private int bannerStyle = 1;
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
