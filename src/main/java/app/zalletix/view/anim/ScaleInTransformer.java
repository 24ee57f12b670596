/*
 * Scales ViewPager pages down as they leave the centre. The page at position 0 is full size, and
 * pages one width or more away sit at scale. Pivots move toward the side facing the centre, so
 * shrinking pages stay near it.
 */
package app.zalletix.view.anim;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScaleInTransformer implements ViewPager.PageTransformer {
    private float scale = 0.9f;


    @Override
    public void transformPage(View page, float position) {
        int width = page.getWidth();
        page.setPivotY(page.getHeight() / 2);
        page.setPivotX(width / 2);

        if (position < -1) { // [-Infinity,-1) // This page is way off-screen to the left.

            page.setScaleX(this.scale);
            page.setScaleY(this.scale);
            page.setPivotX(width);
        } else if (position <= 1) { // [-1,1]

            if (position < 0) { // [-1,0)
                // Linear from scale at -1 to 1 at 0: at -0.5 the factor is 0.5 * 0.1 + 0.9 = 0.95,
                // and the pivot sits at 0.75 of the width.
                float scaleFactor = (1 + position) * (1 - this.scale)
                        + this.scale;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setPivotX(width * (0.5f - position * 0.5f));
            } else {  // [0,1]
                float scaleFactor = (1 - position) * (1 - this.scale)
                        + this.scale;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setPivotX(width * ((1 - position) * 0.5f));
            }

        } else { // (1,+Infinity] ///This page is way off-screen to the right.
            page.setPivotX(0);
            page.setScaleX(this.scale);
            page.setScaleY(this.scale);
        }
    }
}
