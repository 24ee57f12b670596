/*
 * Static helpers that run one-shot view animations: a horizontal slide out and back with legacy
 * view animations, a two-stage card flip, and vertical moves driven by property animators. Each
 * method builds and starts its own animator, so calls share no state. The slide pair and the
 * translate pair work as opposites, since each starts from the position the other ends at.
 */
package app.zalletix.common.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

public class AnimationHelper {
    /**
     * Slides the view right by 60% of its own width over 700 ms; a 200 px wide view ends 120 px to
     * the right. As a view animation it moves only the drawing, not the view's layout bounds or
     * touch area.
     */
    public static void slideRight(View view) {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.6f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
        );
        //动画结束后保持最后一帧的状态
        translateAnimation.setDuration(700);
        // Without fill-after the view would snap back to its start once the 700 ms are over.
        translateAnimation.setFillAfter(true);
        view.startAnimation(translateAnimation);
    }

    /**
     * Runs from 0.6 of the view's width back to 0, so it lines up only when slideRight left the
     * view at that offset.
     */
    public static void slideBack(View view) {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.6f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
        );
        //动画结束后保持最后一帧的状态
        translateAnimation.setDuration(700);
        translateAnimation.setFillAfter(true);
        view.startAnimation(translateAnimation);
    }

    /**
     * Turns viewFrom from 0 to 90 degrees on the Y axis, where it is edge-on and unseen, then
     * swaps the views and turns viewTo from -90 to 0, so the whole flip takes twice the given
     * duration.
     */
    public static void flipViews(final View viewFrom, final View viewTo, long duration) {
        ObjectAnimator show = ObjectAnimator.ofFloat(viewFrom, "rotationY", 0.0f, 90.0f);
        final ObjectAnimator hidden = ObjectAnimator.ofFloat(viewTo, "rotationY", -90.0f, 0.0f);
        // An overshoot with tension 2 makes viewTo swing past 0 degrees and then settle back.
        hidden.setInterpolator(new OvershootInterpolator(2.0f));
        show.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // If viewTo starts out hidden, it appears only after viewFrom is gone, so the two
                // faces never show at the same time.
                viewFrom.setVisibility(View.GONE);
                hidden.setDuration(duration).start();
                viewTo.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        show.setDuration(duration).start();
    }

    /**
     * Moves the view down by h pixels from translationY 0 over 400 ms. A property animator changes
     * the real translation, so the view stays there and its touch area moves with it.
     */
    public static void translateDown(View show, float h) {
        ObjectAnimator translateY = new ObjectAnimator();
        translateY = ObjectAnimator.ofFloat(show, "translationY", 0, h);

        AnimatorSet btnSet = new AnimatorSet();
        // The set holds a single animator, and the set's setDuration overrides that animator's own
        // duration.
        btnSet.playTogether(translateY);
        btnSet.setDuration(400);
        btnSet.start();
    }

    /**
     * Moves hidden from translationY h back to 0 over 400 ms and makes show visible once the move
     * ends; Animator also calls onAnimationEnd after a cancel, so show appears in that case too.
     */
    public static void translateUpAndShow(View hidden, float h, View show) {
        ObjectAnimator translateY = new ObjectAnimator();
        translateY = ObjectAnimator.ofFloat(hidden, "translationY", h, 0);

        translateY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                show.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        AnimatorSet btnSet = new AnimatorSet();
        btnSet.playTogether(translateY);
        btnSet.setDuration(400);
        btnSet.start();
    }

}
