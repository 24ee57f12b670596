/*
 * Installs a GestureDetector on the image view through its touch listener; a confirmed single tap
 * goes to the tap listener with its place as fractions of the view's width and height, and a long
 * press goes to the long-click listener. Listeners are read when each gesture fires, so they can
 * be set or replaced at any time.
 */
package cn.lorrolor.utils.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/** Watches a picture for taps (reported with the tap's place as a fraction of the picture) and long presses. */
public class PhotoViewAttacher {

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    private final ImageView imageView;
    private OnPhotoTapListener onPhotoTapListener;
    private View.OnLongClickListener onLongClickListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        final GestureDetector detector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onPhotoTapListener != null) {
                    // Clamped to at least 1 so a view not yet laid out doesn't divide by zero; a
                    // tap at x = 270 on a 1080-wide view reports 0.25.
                    float w = Math.max(1, PhotoViewAttacher.this.imageView.getWidth());
                    float h = Math.max(1, PhotoViewAttacher.this.imageView.getHeight());
                    onPhotoTapListener.onPhotoTap(PhotoViewAttacher.this.imageView, e.getX() / w, e.getY() / h);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (onLongClickListener != null) onLongClickListener.onLongClick(PhotoViewAttacher.this.imageView);
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event keeps the rest of the gesture coming, which the tap and
                // long-press callbacks need.
                return true;
            }
        });
        // Replaces any other touch listener set on the view.
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.onPhotoTapListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        this.onLongClickListener = listener;
    }
}
