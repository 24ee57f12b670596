/*
 * Draws its image clipped to the largest circle centred in the view.
 */
package cn.lorrolor.newchatwindow.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The visitor's round head picture beside the messages the visitor sent. */
public class LorrolorUIRoundedImageView extends AppCompatImageView {

    private final Path clip = new Path();

    public LorrolorUIRoundedImageView(Context context) {
        super(context);
    }

    public LorrolorUIRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // Rebuilt on every draw so the circle follows size changes; an 80 by 60 view gets radius
        // 30 around (40, 30). The clip is set before super.onDraw so the picture is drawn inside
        // it.
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
