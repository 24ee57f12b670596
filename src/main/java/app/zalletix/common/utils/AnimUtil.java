/*
 * Static helpers that run one-off view animations. The view-tween pair slides a view right by 60%
 * of its own width and back. The flip swaps one view for another in two stages around the Y axis.
 * The property-animator pair moves a view down by a given height and back up in 400 ms. Each call
 * builds and starts its own animator, so calls share no state, but the second method of each pair
 * starts where the first one ends.
 */
package app.zalletix.common.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

public class AnimUtil {

    /**
     * 从自身位置向右移动自身宽度的0.6倍
     */
    public static void clickToJavaTranslate(View view) {

        // Only the X start and end differ, and all four values are fractions of the view's own
        // size. On a 200 px wide view the end offset is 0.6 × 200 = 120 px to the right.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0

                , Animation.RELATIVE_TO_SELF, 0.6f
                , Animation.RELATIVE_TO_SELF, 0
                , Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(700);
        // Keeps the view drawn at the end offset after the 700 ms tween; without it the view would
        // jump back to its start. A tween moves only the drawing, not the layout bounds, so
        // touches still hit the original spot.
        translateAnimation.setFillAfter(true);

        view.startAnimation(translateAnimation);

    }

    /**
     * 从自身宽度0.6倍处移回自身位置
     */
    public static void clickToJavaTranslateToLeft(View view) {

        // Mirrors the rightward slide: it starts at 0.6 of the view's own width, where
        // clickToJavaTranslate leaves the view, and ends at the original position.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.6f

                , Animation.RELATIVE_TO_SELF, 0
                , Animation.RELATIVE_TO_SELF, 0
                , Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(700);
        translateAnimation.setFillAfter(true);

        view.startAnimation(translateAnimation);

    }


    /**
     * 绕Y轴翻转，由旧视图切换到新视图
     */
    public static void FlipAnimatorXViewShow(final View oldView, final View newView, final long time) {

        // The first half turns the old view edge-on (0 to 90 degrees). The second half brings the
        // new view in from edge-on on the opposite side (-90 to 0), so the swap happens while
        // neither face is visible.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(oldView,"rotationY",0,90);

        final ObjectAnimator animator2 = ObjectAnimator.ofFloat(newView,"rotationY",-90,0);
        // A tension of 2 makes the new view swing past 0 degrees and then settle back.
        animator2.setInterpolator(new OvershootInterpolator(2f));

        animator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // The second half starts only from the first half's end callback, so the stages
                // run one after the other and the whole flip takes 2 × time.
                oldView.setVisibility(View.GONE);
                animator2.setDuration(time).start();
                newView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator1.setDuration(time).start();
    }

    public static void MoveDownTranslate(View view, float moveHeight){

        ObjectAnimator moveDown = new ObjectAnimator();
        // The translation runs from 0 to moveHeight pixels, so a positive value moves the view
        // down by that amount.
        moveDown = ObjectAnimator.ofFloat(view, "translationY", 0f, moveHeight);

        AnimatorSet set = new AnimatorSet();
        set.playTogether( moveDown);
        // The set's 400 ms duration is applied to the animator it plays.
        set.setDuration(400);
        set.start();
    }

    public static void MoveUpTranslate(View view, float moveHeight, View zhezhao){

        ObjectAnimator moveUp = new ObjectAnimator();
        // Starts at moveHeight, the offset MoveDownTranslate leaves the view at, and returns it to
        // 0.
        moveUp = ObjectAnimator.ofFloat(view, "translationY", moveHeight, 0f);
        moveUp.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // zhezhao is made visible from the end callback, so it appears after the slide-up
                // rather than during it.
                zhezhao.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        AnimatorSet set = new AnimatorSet();
        set.playTogether( moveUp );
        set.setDuration(400);
        set.start();
    }


}
