/*
 * An item decoration that clips the RecyclerView's canvas to a rounded rectangle the size of the
 * whole list. The clip is not restored, so items drawn afterwards get rounded corners. The radius
 * is 10 unless the constructor is given one.
 */
package app.zalletix.common;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleCorner extends RecyclerView.ItemDecoration {

    private int radiusX = 10;
    private int radiusY = 10;

    public RecycleCorner() {
    }

    public RecycleCorner(int raduis) {
        this.radiusX = raduis;
        this.radiusY = raduis;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

        //通过Path类画一个圆角矩形
        RectF rectF = new RectF(0, 0, parent.getWidth(), parent.getHeight());
        Path path = new Path();
        path.addRoundRect(rectF, radiusX, radiusY, Path.Direction.CCW);
        c.clipRect(rectF);
        // Newer platforms reject replacing the clip, so from API 26 the path is intersected with
        // the rectangle set just before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            c.clipPath(path);
        } else {
            c.clipPath(path, Region.Op.REPLACE);
        }
    }
}
