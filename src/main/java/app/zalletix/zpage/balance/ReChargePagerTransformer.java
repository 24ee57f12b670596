/*
 * Scales pager pages by their distance from the centre, down to 0.8 at one page away or further.
 * The current page stays at full size.
 */
package app.zalletix.zpage.balance;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class ReChargePagerTransformer implements ViewPager.PageTransformer {
    private float minScale = 0.8f;

    @Override
    public void transformPage(@NonNull View page, float position) {

        // Any page more than one page away from the centre stays at the minimum scale.
        if (position < -1 || position > 1) {
            page.setScaleX(minScale);
            page.setScaleY(minScale);
        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            if (position < 0) {
                // Both branches give 1 - 0.2 × |position|. At -0.5 this is 1 + 0.2 × -0.5 = 0.9,
                // and at 0.5 it is 1 - 0.1 = 0.9.
                float scaleX = 1 + (1 - minScale) * position;
                page.setScaleX(scaleX);
                page.setScaleY(scaleX);
            } else {
                float scaleX = 1 - (1 - minScale) * position;
                page.setScaleX(scaleX);
                page.setScaleY(scaleX);
            }
        }
    }
}
