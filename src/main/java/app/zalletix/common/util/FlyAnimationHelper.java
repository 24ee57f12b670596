/*
 * Animates a snapshot of one view flying along a curved path to the center of another view, drawn
 * as an overlay on the activity's window. flyView captures the start view into a bitmap and adds
 * an AnimView holding it to the decor view. A ValueAnimator, through BezierEvaluator, turns the
 * animation fraction into points on a quadratic curve, and each update moves the overlay there.
 * The end listener removes the overlay and recycles the bitmap.
 */
package app.zalletix.common.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.util.BitmapCenter;
import app.zalletix.view.customeview.AnimView;

public class FlyAnimationHelper {
    //获取坐标并计算曲线
    public static void flyView(Activity context, View startView, View endView) {
        Bitmap bitmap = BitmapCenter.captureView(startView);
        // A null snapshot ends the call before anything is added to the window.
        if (bitmap == null) return;
        AnimView mAnimView;
        mAnimView = new AnimView(context);
        mAnimView.setBitmap(bitmap);
        // The decor view covers the whole window, so coordinates from getLocationInWindow can be
        // used directly as the overlay's x and y.
        final ViewGroup root = (ViewGroup) context.getWindow().getDecorView();
        root.addView(mAnimView);
        int[] startLocation = new int[2];
        startView.getLocationInWindow(startLocation);
        int[] endLocation = new int[2];
        endView.getLocationInWindow(endLocation);

        // The path starts at the start view's top-left corner but ends at the end view's center,
        // so the snapshot's top-left lands on that center.
        final Point startPoint = new Point(startLocation[0], startLocation[1]);
        final Point endPoint = new Point(endLocation[0] + endView.getWidth() / 2, endLocation[1] + endView.getHeight() / 2);
        // The control point lies 100 px left of the midpoint of the two x values, at the start
        // height. For a start of (600, 300) and an end of (100, 1500) it is (250, 300), so the
        // path leaves level and then curves down.
        final Point controlPoint = new Point((startPoint.x + endPoint.x) / 2 - 100, startPoint.y);

        ValueAnimator valueAnimator = ValueAnimator.ofObject(new BezierEvaluator(controlPoint), startPoint, endPoint);
        valueAnimator.setDuration(1000);
        valueAnimator.start();
        // Kept equal to the animator's 1000 ms, because it is passed with the play time to
        // AnimView.setProgress.
        long duration = 1000;
        valueAnimator.addUpdateListener(animation -> {
            updateFlyPosition(mAnimView, duration, animation);
        });

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                root.removeView(mAnimView);
                bitmap.recycle();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Animator still calls onAnimationEnd after a cancel, and that call removes the
                // overlay.
                super.onAnimationCancel(animation);
                bitmap.recycle();
            }
        });
    }

    /**
     * Reads the current point on the curve and moves the overlay's top-left corner to it.
     */
    private static void updateFlyPosition(AnimView mAnimView, long duration, ValueAnimator animation) {
        Point point = (Point) animation.getAnimatedValue();
        mAnimView.setProgress(animation.getCurrentPlayTime(), duration);
        mAnimView.setX(point.x);

        mAnimView.setY(point.y);
    }

    /**
     * Evaluates a quadratic Bézier curve with a control point fixed at construction; only the
     * start and end points come from the animator.
     */
    public static class BezierEvaluator implements TypeEvaluator {
        private Point controlPoint;

        public BezierEvaluator(Point controlPoint) {
            this.controlPoint = controlPoint;
        }

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            Point startPoint = (Point) startValue;
            Point endPoint = (Point) endValue;
            return calculatePoint(fraction, startPoint, endPoint);
        }

        /**
         * B(t) = (1-t)²·p0 + 2t(1-t)·c + t²·p1. At t = 0.5 with p0 (600,300), c (250,300) and p1
         * (100,1500), x = 150+125+25 = 300 and y = 75+150+375 = 600. The int cast truncates toward
         * zero.
         */
        public Point calculatePoint(float t, Point p0, Point p1) {
            int x = (int) ((1 - t) * (1 - t) * p0.x + 2 * t * (1 - t) * controlPoint.x + t * t * p1.x);
            int y = (int) ((1 - t) * (1 - t) * p0.y + 2 * t * (1 - t) * controlPoint.y + t * t * p1.y);
            return new Point(x, y);
        }
    }
}
