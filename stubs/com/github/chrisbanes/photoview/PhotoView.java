// Stand-in for PhotoView (com.github.chrisbanes.photoview), not served: an ImageView that reports
// taps on the photo with their position as fractions of the view; pinch zoom is not rebuilt.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private OnPhotoTapListener photoTapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && photoTapListener != null && getWidth() > 0 && getHeight() > 0) {
            // Fires on every finger lift, in fractions of the whole view; PhotoView reports
            // confirmed taps as fractions of the shown image.
            photoTapListener.onPhotoTap(this, event.getX() / getWidth(), event.getY() / getHeight());
        }
        return super.onTouchEvent(event);
    }
}
