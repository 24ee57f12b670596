/*
 * An image view clipped to rounded corners through an outline; the clipping helper is shared with
 * RCRelativeLayout.
 */
package app.zalletix.view.controls.round;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view with rounded corners.
 */
public class RCImageView extends AppCompatImageView {

    public RCImageView(Context context) {
        this(context, null);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp converted to pixels, for example 16 px at a density of 2.
        clipRound(this, 8 * getResources().getDisplayMetrics().density);
    }

    /**
     * The outline is a rounded rectangle over the view's width and height as read when the outline
     * is requested. Clipping to it cuts both the view's content and its children at the corners.
     */
    static void clipRound(View view, float radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }
}
