/*
 * A RelativeLayout used as an overlay. addHeart makes an ImageView with a random drawable, places
 * it at the anchor's position in this layout's coordinates, floats it up and sideways while it
 * fades, and removes it when the animation ends. Each call adds its own view, so quick calls stack
 * several hearts.
 */
package app.zalletix.zpage.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

/**
 * The live room's floating hearts: each addHeart puts one heart, picked at random from the given
 * drawables, over the anchor view and floats it up while it fades out.
 */
public class FloatHeartView extends RelativeLayout {
    private final Random random = new Random();

    public FloatHeartView(Context context) {
        super(context);
    }

    public FloatHeartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatHeartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addHeart(View anchor, int[] heartRes) {
        // A null or empty drawable array adds nothing, because nextInt would throw on length 0.
        if (heartRes == null || heartRes.length == 0) return;
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(heartRes[random.nextInt(heartRes.length)]);
        int[] mine = new int[2];
        int[] at = new int[2];
        // Both positions are window coordinates, so their difference is the anchor's offset inside
        // this layout: an anchor at x 900 over this view at x 0 gives x 900.
        getLocationInWindow(mine);
        anchor.getLocationInWindow(at);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(heart, params);
        heart.setX(at[0] - mine[0]);
        heart.setY(at[1] - mine[1]);
        // The rise is half this view's height or four anchor heights, whichever is larger; the
        // sideways drift is random within one anchor width either way.
        float rise = Math.max(getHeight() / 2f, anchor.getHeight() * 4f);
        heart.animate()
                .translationYBy(-rise)
                .translationXBy((random.nextFloat() - 0.5f) * anchor.getWidth() * 2)
                .alpha(0f)
                .setDuration(1500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        removeView(heart);
                    }
                })
                .start();
    }
}
