/*
 * Stand-in for the camera's touch layer (tap to focus, pinch to zoom) over the preview: with no
 * camera, it only keeps the listener; touches are not turned into focus or zoom.
 */
package cn.lorrolor.video.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CameraView extends View {

    public interface OnViewTouchListener {
        void handleFocus(float x, float y);

        void handleZoom(boolean zoomIn);
    }

    private OnViewTouchListener listener;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnViewTouchListener(OnViewTouchListener listener) {
        this.listener = listener;
    }

    public void removeOnZoomListener() {
        listener = null;
    }
}
