/*
 * Scales the title between minScale and full size as the indicator reports enter and leave
 * progress, on top of the colour change done by super. Both callbacks read the same minScale
 * field.
 */
package app.zalletix.zpage.me.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * A tab title that changes colour like its parent and also grows as it becomes the selected tab.
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    /**
     * Default 0.9: a tab that has fully left draws at 90% size.
     */
    private float minScale = 0.9f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    /** Draws the title in bold (the selected promotion tab). */
    public void setBold(boolean bold) {
        getPaint().setFakeBoldText(bold);
        // Fake bold changes only the paint, so invalidate forces a redraw.
        invalidate();
    }

    /** With scaling off the title keeps its full size on every tab. */
    public void setScaleEnabled(boolean enabled) {
        if (!enabled) {
            // At 1.0 both scale formulas give 1.0 for any percent. A later setMinScale call turns
            // scaling back on.
            minScale = 1.0f;
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Example with minScale 0.9: enterPercent 0.5 gives 0.9 + 0.1 * 0.5 = 0.95, and
        // enterPercent 1.0 gives full size.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirror of onEnter: leavePercent 0 keeps 1.0, 0.5 gives 0.95, and 1.0 lands on minScale.
        setScaleX(1.0f + (minScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (minScale - 1.0f) * leavePercent);
    }
}
