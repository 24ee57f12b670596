/*
 * Holds the display settings for a price view: which side shows, orientation, margins, the text
 * size and hex color of the original price and of its underlined version, drawable ids for the
 * price icons, and a visibility flag. Fields start with the defaults below, and setOrientation is
 * the only method that does more than store or return a value: it fills in a default margin from
 * dimension resources. That fill happens only while the margin is still 0. So a margin set before
 * setOrientation keeps its explicit value, while a margin set after it overwrites the default.
 */
package app.zalletix.entity.resulte;

import android.view.View;

import app.zalletix.R;
import app.zalletix.zpage.decoration.DecorationPageHelper;

/*
    价格配置类
 */

public class PriceConfig {
    /**
     * The two flags are independent booleans; setting one never clears the other, so a caller can
     * end up with both true or both false.
     */
    private boolean isShowOnlyLeft =true;//默认显示left
    private boolean isShowOnlyEnd =false;
    /**
     * The default of 1 is assigned directly, not through setOrientation, so bottomMargin stays 0
     * until setOrientation is actually called.
     */
    private int orientation=1;//默认竖向
    /**
     * All four margins start at 0 pixels, and setOrientation treats a left margin of 0 as unset.
     */
    private int originalPriceTopMargin, originalPriceLeftMargin, originalPriceRightMargin, originalPriceBottomsMargin;
    private float originalPriceUnderlineTextSize=16f;
    /**
     * Colors are kept as hex strings such as "#b2b2b2" rather than color ints, so a consumer
     * converts them before applying them.
     */
    private String originalPriceUnderlineTextColor="#b2b2b2";
    private float originalPriceTextSize=13f;
    private String originalPriceTextColor="#333333";
    /**
     * Each icon field holds a drawable resource id paired with an orientation int defaulting to 1;
     * the two VIP icon fields both start with the same drawable, icon_vip_price.
     */
    private int normalIconRes= R.drawable.icon_nonvip_price;
    private int normalIconOrientation=1;
    private int bjVipIconRes=R.drawable.icon_vip_price;
    private int bjVipIconOrientation=1;
    private int hjVipIconRes=R.drawable.icon_vip_price;
    private int hjVipIconOrientation=1;
    private int expandIconRes=R.drawable.spike_icon;
    private int expandIconOrientation=1;
    /**
     * Stays null until setPriceSize runs, and the setter stores the caller's array reference, so
     * later writes to that array show through getPriceSize.
     */
    private int[] priceSize;
    /**
     * Starts false and only setSpecialDeal changes it.
     */
    private boolean isSpecialDeal=false;
    private int bottomMargin=0;
    /**
     * Holds an android View visibility constant; the INVISIBLE default hides the view but keeps
     * its layout space, unlike GONE.
     */
    private int singlePriceBottomVisibility = View.INVISIBLE;

    public void setSinglePriceBottomVisibility(int singlePriceBottomVisibility) {
        this.singlePriceBottomVisibility = singlePriceBottomVisibility;
    }

    public int getSinglePriceBottomVisibility() {
        return singlePriceBottomVisibility;
    }

    public int[] getPriceSize() {
        return priceSize;
    }
    public void setPriceSize(int[] priceSize){
        this.priceSize=priceSize;
    }

    /**
     * With orientation 0 and a left margin of 0, the left margin becomes the pixel size of
     * R.dimen.dp_8. Any other value, such as 1, with a bottomMargin of 0 sets bottomMargin to the
     * pixel size of R.dimen.dp_12.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        // Only the margin for the chosen branch is touched: switching from 0 to 1 keeps the left
        // margin filled earlier and adds the bottom margin.
        if (orientation == 0) {
            if(originalPriceLeftMargin==0){
                originalPriceLeftMargin = DecorationPageHelper.getDimenPixels(R.dimen.dp_8);
            }
        } else {
            if(bottomMargin==0){
                bottomMargin = DecorationPageHelper.getDimenPixels(R.dimen.dp_12);
            }
        }
    }

    public boolean isShowOnlyLeft() {
        return isShowOnlyLeft;
    }

    public boolean isShowOnlyEnd() {
        return isShowOnlyEnd;
    }

    public void setShowOnlyLeft(boolean showOnlyLeft) {
        isShowOnlyLeft = showOnlyLeft;
    }

    public void setShowOnlyEnd(boolean showOnlyEnd) {
        isShowOnlyEnd = showOnlyEnd;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getOriginalPriceTopMargin() {
        return originalPriceTopMargin;
    }

    public void setOriginalPriceTopMargin(int originalPriceTopMargin) {
        this.originalPriceTopMargin = originalPriceTopMargin;
    }

    public int getOriginalPriceLeftMargin() {
        return originalPriceLeftMargin;
    }

    public void setOriginalPriceLeftMargin(int originalPriceLeftMargin) {
        this.originalPriceLeftMargin = originalPriceLeftMargin;
    }

    public int getOriginalPriceRightMargin() {
        return originalPriceRightMargin;
    }

    public void setOriginalPriceRightMargin(int originalPriceRightMargin) {
        this.originalPriceRightMargin = originalPriceRightMargin;
    }

    public int getOriginalPriceBottomsMargin() {
        return originalPriceBottomsMargin;
    }

    public void setOriginalPriceBottomsMargin(int originalPriceBottomsMargin) {
        this.originalPriceBottomsMargin = originalPriceBottomsMargin;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public int getNormalIconRes() {
        return normalIconRes;
    }

    public void setNormalIconRes(int normalIconRes) {
        this.normalIconRes = normalIconRes;
    }

    public int getBjVipIconRes() {
        return bjVipIconRes;
    }

    public void setBjVipIconRes(int bjVipIconRes) {
        this.bjVipIconRes = bjVipIconRes;
    }

    public int getHjVipIconRes() {
        return hjVipIconRes;
    }

    public void setHjVipIconRes(int hjVipIconRes) {
        this.hjVipIconRes = hjVipIconRes;
    }

    public int getNormalIconOrientation() {
        return normalIconOrientation;
    }

    public void setNormalIconOrientation(int normalIconOrientation) {
        this.normalIconOrientation = normalIconOrientation;
    }

    public int getBjVipIconOrientation() {
        return bjVipIconOrientation;
    }

    public void setBjVipIconOrientation(int bjVipIconOrientation) {
        this.bjVipIconOrientation = bjVipIconOrientation;
    }

    public int getHjVipIconOrientation() {
        return hjVipIconOrientation;
    }

    public void setHjVipIconOrientation(int hjVipIconOrientation) {
        this.hjVipIconOrientation = hjVipIconOrientation;
    }

    public float getOriginalPriceUnderlineTextSize() {
        return originalPriceUnderlineTextSize;
    }

    public void setOriginalPriceUnderlineTextSize(float originalPriceUnderlineTextSize) {
        this.originalPriceUnderlineTextSize = originalPriceUnderlineTextSize;
    }

    public float getOriginalPriceTextSize() {
        return originalPriceTextSize;
    }

    public void setOriginalPriceTextSize(float originalPriceTextSize) {
        this.originalPriceTextSize = originalPriceTextSize;
    }

    public String getOriginalPriceUnderlineTextColor() {
        return originalPriceUnderlineTextColor;
    }

    public void setOriginalPriceUnderlineTextColor(String originalPriceUnderlineTextColor) {
        this.originalPriceUnderlineTextColor = originalPriceUnderlineTextColor;
    }

    public String getOriginalPriceTextColor() {
        return originalPriceTextColor;
    }

    public void setOriginalPriceTextColor(String originalPriceTextColor) {
        this.originalPriceTextColor = originalPriceTextColor;
    }

    public int getExpandIconRes() {
        return expandIconRes;
    }

    public void setExpandIconRes(int expandIconRes) {
        this.expandIconRes = expandIconRes;
    }

    public int getExpandIconOrientation() {
        return expandIconOrientation;
    }

    public void setExpandIconOrientation(int expandIconOrientation) {
        this.expandIconOrientation = expandIconOrientation;
    }

    public boolean isSpecialDeal() {
        return isSpecialDeal;
    }
    //秒杀和拼团
    public void setSpecialDeal(boolean specialDeal) {
        isSpecialDeal = specialDeal;
    }
}
