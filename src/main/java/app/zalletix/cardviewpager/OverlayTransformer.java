/*
 * Stacks pager pages like cards. The page at or left of the current position stays in place and
 * fades as it leaves. Pages to its right shrink and slide back over it with a fixed offset per
 * step. Pages past the overlay count vanish, and only the first group stays clickable.
 */
package app.zalletix.cardviewpager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class OverlayTransformer implements ViewPager.PageTransformer {
  private int overlayCount;
  private float scaleStep = 60;
  private float translateStep = 110;

  public OverlayTransformer(int overlayCount
      , float scaleStep
      , float translateStep) {
    this.overlayCount = overlayCount;
    // Passing -1 for either step keeps its default of 60 or 110.
    if (Float.compare(scaleStep, -1) != 0) {
      this.scaleStep = scaleStep;
    }
    if (Float.compare(translateStep, -1) != 0) {
      this.translateStep = translateStep;
    }
  }

  @Override
  public void transformPage(View page, float position) {
    if (position <= 0) {
      page.setTranslationX(0);
      page.setAlpha(1 - Math.abs(position) * 0.5f);
      page.setClickable(true);
      return;
    }
    applyOverlayPage(page, position);
    page.setClickable(false);
  }

  private void applyOverlayPage(View page, float position) {
    float scale = (page.getWidth() - position * scaleStep) / page.getWidth();
    page.setScaleX(scale);
    page.setScaleY(scale);
    page.setAlpha(1);
    // With overlayCount 3, translateStep 110 and position 2.5, diff1 is 220, diff2 is 110 and rate
    // is 0.5, so the page ends 165 px right of the current one.
    if (position > overlayCount - 1 && position < overlayCount) {
      float diff1 = translateStep * (float) Math.floor(position);
      float diff2 = translateStep * (float) Math.floor(position - 1);
      float rate = 1 - Math.abs(position % (int) position);
      page.setTranslationX(-page.getWidth() * position + (diff2 + rate * (diff1 - diff2)));
    } else if (position <= overlayCount - 1) {
      page.setTranslationX(-page.getWidth() * position + translateStep * position);
    } else {
      page.setAlpha(0);
    }
  }
}
