/*
 * Leading-margin span that reserves room for a bitmap on the first line of a paragraph and draws
 * the bitmap there. Both margin methods come from IconMarginSpan, and the bitmap kept here is the
 * same one handed to the superclass.
 */
package app.zalletix.view.customeview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.IconMarginSpan;

import androidx.annotation.NonNull;

public class BitmapMarginSpan extends IconMarginSpan {

    private Bitmap bitmap;

    public BitmapMarginSpan(@NonNull Bitmap b, int pad) {
        super(b, pad);
        bitmap = b;
    }

    /**
     * 若首行，返回：bitmap的宽度 + 图标与文本间距；非首行，返回：0
     */
    @Override
    public int getLeadingMargin(boolean first) {
        if (first) {
            return super.getLeadingMargin(true);
        }
        // Lines after the first get no indent, so they wrap back to the paragraph's start edge.
        return 0;
    }

    /**
     * 绘制图标
     */
    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir,
                                  int top, int baseline, int bottom,
                                  CharSequence text, int start, int end,
                                  boolean first, Layout layout) {
        // Average line height over the whole layout. The icon's y offset is half of that minus
        // half the bitmap height, taken as an absolute value. Example: a height of 120 over 3
        // lines gives 40, and a 24-pixel bitmap gives |20 - 12| = 8.
        int lineHeight = layout.getHeight() / layout.getLineCount();
        int margin = Math.abs(lineHeight / 2 - bitmap.getHeight() / 2);
        // For right-to-left text (dir < 0), x is the right side of the margin, so the bitmap
        // starts its width before x.
        canvas.drawBitmap(bitmap, dir < 0 ? x - bitmap.getWidth() : x, margin, paint);
    }

}
