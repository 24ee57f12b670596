/*
 * Draws five ImageViews in a row and picks each one's drawable from the rating, rounded to whole
 * stars. On a clickable bar, a touch turns the x position into a star count, stores it through
 * setStar and reports changes to the listener. Setting drawables or the rating redraws at once.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of five stars: the first N shown with the fill drawable, the rest empty. Touching the
 * row (when clickable) sets whole stars and tells the listener.
 */
public class RatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;

    private Drawable starFillDrawable = new ColorDrawable(0xFFFFB400);
    private Drawable starEmptyDrawable = new ColorDrawable(0xFFDDDDDD);
    private float star;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Each star is 20 dp square with a quarter of that as its right margin: at density 2.0
        // that is 40 px and 10 px.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView iv = new ImageView(context);
            LayoutParams lp = new LayoutParams(size, size);
            lp.rightMargin = size / 4;
            addView(iv, lp);
        }
        refresh();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    /** The stars given, from 0 to 5. */
    public float getStart() {
        return star;
    }

    public void setStar(float star) {
        // Clamped to 0..5, so -1 stores 0 and 7 stores 5.
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        refresh();
    }

    public void setStarFillDrawable(Drawable drawable) {
        this.starFillDrawable = drawable;
        refresh();
    }

    public void setStarEmptyDrawable(Drawable drawable) {
        this.starEmptyDrawable = drawable;
        refresh();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        // The row is split into five equal slots and the slot under the finger is counted from 1.
        // Width 500 and x 230 give ceil(2.3) = 3; x 0 gives 0, which is raised to 1 below.
        int count = (int) Math.ceil(event.getX() / (getWidth() / (float) STAR_COUNT));
        count = Math.max(1, Math.min(STAR_COUNT, count));
        if (count != star) {
            setStar(count);
            if (onRatingChangeListener != null) {
                onRatingChangeListener.onRatingChange(count);
            }
        }
        // Every event is consumed, so dragging keeps updating the rating.
        return true;
    }

    private void refresh() {
        // Math.round rounds half up, so a rating of 2.5 fills three stars and 2.4 fills two.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(i < Math.round(star) ? starFillDrawable : starEmptyDrawable);
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
