/*
 * Carries review counts for all, good, medium, with-image and bad reviews as plain ints that read
 * 0 until set. Nothing in this class checks that allCount matches the sum of the others, so
 * callers must not assume it does.
 */
package app.zalletix.entity.resulte;

public class AllPublishNumberResult {

    private int allCount;
    private int goodCount;
    private int medium;
    private int hasImg;
    private int badCount;

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
    }

    public int getMedium() {
        return medium;
    }

    public void setMedium(int medium) {
        this.medium = medium;
    }

    public int getHasImg() {
        return hasImg;
    }

    public void setHasImg(int hasImg) {
        this.hasImg = hasImg;
    }

    public int getBadCount() {
        return badCount;
    }

    public void setBadCount(int badCount) {
        this.badCount = badCount;
    }
}
