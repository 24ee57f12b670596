/*
 * An image view that hands its tap and long-press handling to a PhotoViewAttacher made together
 * with it.
 */
package cn.lorrolor.utils.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** A picture shown large, reporting taps and long presses through its attacher. */
public class PhotoView extends AppCompatImageView {

    private final PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new PhotoViewAttacher(this);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
        // Routed to the attacher instead of stored on the View: the attacher's touch listener
        // takes every touch, so the View's own long-click handling never runs.
        attacher.setOnLongClickListener(listener);
    }
}
